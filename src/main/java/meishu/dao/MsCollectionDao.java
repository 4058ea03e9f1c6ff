/*
 * Declares collection queries that the MiniDao framework implements from annotations: @Arguments
 * names the values bound into each query template and @ResultType sets the row type. Queries
 * filter by an entity or by a map, each with an optional page and rows pair for paging.
 */
package meishu.dao;

import java.util.List;
import java.util.Map;

import meishu.entity.MsCollectionEntity;

import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.annotation.ResultType;

/**
 * @Title: MiniDao持久化类
 *
 */
@MiniDao
public interface MsCollectionDao {
	/**
	 * 获取列表对象
	 * @param msCollectionEntity 查询条件
	 * @return
	 */
	@Arguments({"msCollectionEntity","page","rows"})
	@ResultType(MsCollectionEntity.class)
	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity);

	@Arguments({"msCollectionEntity","page","rows"})
	@ResultType(MsCollectionEntity.class)
	public List<MsCollectionEntity> list(MsCollectionEntity msCollectionEntity,int page, int rows);


	@Arguments("params")
	@ResultType(MsCollectionEntity.class)
	public List<MsCollectionEntity> listByMap(Map params);

	@Arguments({"params","page","rows"})
	@ResultType(MsCollectionEntity.class)
	public List<MsCollectionEntity> listByMap(Map params,int page, int rows);

	/**
	 * Count for the map filters, returned boxed; MsCollectionServiceImpl unboxes it to int.
	 */
	@Arguments("params")
	@ResultType(Integer.class)
	public Integer getCount(Map params);

}
