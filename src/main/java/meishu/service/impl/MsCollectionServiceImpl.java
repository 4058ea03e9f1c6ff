/*
 * Spring bean msCollectionService, transactional at class level, so every public method runs
 * within a transaction. Query and count methods pass straight through to MsCollectionDao, while id
 * lookup and view counting use getEntity inherited from CommonServiceImpl.
 */
package meishu.service.impl;

import java.util.List;
import java.util.Map;

import meishu.dao.MsCollectionDao;
import meishu.entity.MsCollectionEntity;
import meishu.service.MsCollectionService;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Title: Service
 *
 */
@Service("msCollectionService")
@Transactional
public class MsCollectionServiceImpl extends CommonServiceImpl implements MsCollectionService {

	@Autowired
	private MsCollectionDao msCollectionDao;

	@Override
	public List<MsCollectionEntity> listByMap( Map params, int page, int rows) {
		return msCollectionDao.listByMap(params, page, rows);
	}

	@Override
	public List<MsCollectionEntity> listByMap( Map params) {
		return msCollectionDao.listByMap(params);
	}

	@Override
	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity) {
		return msCollectionDao.list(msCollectionEntity);
	}
	@Override
	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity, int page, int rows) {
		return msCollectionDao.list(msCollectionEntity, page, rows);
	}

	@Override
	public int getCount(Map params) {
		// The DAO's Integer is unboxed to int, so the DAO must return a non-null count.
		return msCollectionDao.getCount(params);
	}

	@Override
	public MsCollectionEntity getMsCollectionEntity(String id) {

		return this.getEntity(MsCollectionEntity.class,id);
	}

	/**
	 * 浏览次数加一
	 * @param articleId
	 * @return
	 */
	@Override
	public Integer addViewCount(String articleId) {
		MsCollectionEntity msCollection = this.getEntity(MsCollectionEntity.class, articleId);
		// An unknown id returns 0, which no real result reaches since an incremented count is at
		// least 1.
		if (msCollection == null) {
			return 0;
		}
		// A null count is treated as 0, so the first view yields 1; a count of 4 becomes 5 and 5
		// is returned. No save call follows, and the new value is only set on the loaded object.
		msCollection.setViewCount(msCollection.getViewCount()==null?1:msCollection.getViewCount()+1);
		return msCollection.getViewCount();
	}

}
