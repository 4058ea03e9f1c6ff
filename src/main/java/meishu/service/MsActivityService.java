/*
 * Contract for activity records: generic entity operations come from CommonService, and the added
 * list, listByMap and getCount mirror MsActivityDao.
 */
package meishu.service;

import java.util.List;
import java.util.Map;

import meishu.entity.MsActivityEntity;

import org.jeecgframework.core.common.service.CommonService;

/**
 * @Title: Service
 *
 */
public interface MsActivityService extends CommonService {

	public List<MsActivityEntity> list(MsActivityEntity msActivityEntity);

	public List<MsActivityEntity> list(MsActivityEntity msActivityEntity, int page, int rows);

	public List<MsActivityEntity> listByMap(Map params);

	public List<MsActivityEntity> listByMap(Map params, int page, int rows);

	public int getCount(Map params);

	public MsActivityEntity getMsActivityEntity(String id);

	/**
	 * The implementation returns the count after incrementing, or 0 for an unknown id.
	 */
	public Integer addViewCount(String articleId);
}
