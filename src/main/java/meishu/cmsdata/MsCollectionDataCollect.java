/*
 * Fills the shared CmsDataContent map with viewCount, article, title and base for a collection
 * detail page, in the same way as the activity collector. The service is pulled from the Spring
 * context.
 */
package meishu.cmsdata;

import java.util.Map;

import meishu.entity.MsCollectionEntity;
import meishu.service.MsCollectionService;

import org.jeecgframework.core.util.ApplicationContextUtil;

import weixin.cms.cmsdata.CmsPageDataCollectI;
import weixin.cms.common.CmsDataContent;

public class MsCollectionDataCollect implements CmsPageDataCollectI{
	@Override
	public void collect(Map<String, String> params) {
		MsCollectionService msCollectionService = (MsCollectionService) ApplicationContextUtil.getContext().getBean("msCollectionService");
		// The "-" fallback keeps the id non-null for getEntity and addViewCount. An unmatched id
		// leads to the empty-entity branch below with a fixed title.
		String articleid = params.get("articleid")!=null ? params.get("articleid") : "-";
		MsCollectionEntity msCollectionEntity = msCollectionService.getEntity(MsCollectionEntity.class, articleid);
		Integer viewCount = msCollectionService.addViewCount(articleid);
		CmsDataContent.put("viewCount", viewCount);
		if(msCollectionEntity!=null) {
			CmsDataContent.put("article", msCollectionEntity);
			CmsDataContent.put("title", msCollectionEntity.getTitle());
		} else {
			CmsDataContent.put("article", new MsCollectionEntity());
			CmsDataContent.put("title", "收藏明细");
		}
		CmsDataContent.put("base", "template/cms/" + params.get("styleName"));
	}
}
