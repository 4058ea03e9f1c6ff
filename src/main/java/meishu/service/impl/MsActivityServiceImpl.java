/*
 * Spring bean msActivityService, transactional at class level, so every public method runs within
 * a transaction. Query and count methods pass straight through to MsActivityDao, while id lookup
 * and view counting use getEntity inherited from CommonServiceImpl.
 */
package meishu.service.impl;

import java.util.List;
import java.util.Map;

import meishu.dao.MsActivityDao;
import meishu.entity.MsActivityEntity;
import meishu.service.MsActivityService;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Title: Service
 *
 */
@Service("msActivityService")
@Transactional
public class MsActivityServiceImpl extends CommonServiceImpl implements MsActivityService {

	@Autowired
	private MsActivityDao msActivityDao;

	@Override
	public List<MsActivityEntity> listByMap( Map params, int page, int rows) {
		return msActivityDao.listByMap(params, page, rows);
	}

	@Override
	public List<MsActivityEntity> listByMap( Map params) {
		return msActivityDao.listByMap(params);
	}

	@Override
	public List<MsActivityEntity> list(MsActivityEntity msActivityEntity) {
		return msActivityDao.list(msActivityEntity);
	}
	@Override
	public List<MsActivityEntity> list(MsActivityEntity msActivityEntity, int page, int rows) {
		return msActivityDao.list(msActivityEntity, page, rows);
	}

	@Override
	public int getCount(Map params) {
		// The DAO's Integer is unboxed to int, so the DAO must return a non-null count.
		return msActivityDao.getCount(params);
	}

	@Override
	public MsActivityEntity getMsActivityEntity(String id) {

		return this.getEntity(MsActivityEntity.class,id);
	}

	/**
	 * 浏览次数加一
	 * @param articleId
	 * @return
	 */
	@Override
	public Integer addViewCount(String articleId) {
		MsActivityEntity activity = this.getEntity(MsActivityEntity.class, articleId);
		// An unknown id returns 0, which no real result reaches since an incremented count is at
		// least 1.
		if (activity == null) {
			return 0;
		}
		// A null count is treated as 0, so the first view yields 1; a count of 4 becomes 5 and 5
		// is returned. No save call follows, and the new value is only set on the loaded object.
		activity.setViewCount(activity.getViewCount()==null?1:activity.getViewCount()+1);
		return activity.getViewCount();
	}
}
