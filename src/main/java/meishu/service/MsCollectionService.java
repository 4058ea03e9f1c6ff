/*
 * Contract for collection records: generic entity operations come from CommonService, and the
 * added list, listByMap and getCount mirror MsCollectionDao.
 */
package meishu.service;

import java.util.List;
import java.util.Map;

import meishu.entity.MsCollectionEntity;

import org.jeecgframework.core.common.service.CommonService;

/**
 * @Title: Service
 *
 */
public interface MsCollectionService extends CommonService {

	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity);

	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity, int page, int rows);

	public List<MsCollectionEntity> listByMap(Map params);

	public List<MsCollectionEntity> listByMap(Map params, int page, int rows);

	public int getCount(Map params);

	public MsCollectionEntity getMsCollectionEntity(String id);

	/**
	 * The implementation returns the count after incrementing, or 0 for an unknown id.
	 */
	public Integer addViewCount(String articleId);

}
