/*
 * Fills the shared CmsDataContent map for an activity detail page from the articleid and styleName
 * parameters. It gets msActivityService by looking the bean up in the Spring context rather than
 * by injection.
 */
package meishu.cmsdata;

import java.util.Map;

import meishu.entity.MsActivityEntity;
import meishu.service.MsActivityService;

import org.jeecgframework.core.util.ApplicationContextUtil;

import weixin.cms.cmsdata.CmsPageDataCollectI;
import weixin.cms.common.CmsDataContent;

public class MsActivityDataCollect implements CmsPageDataCollectI{
	@Override
	public void collect(Map<String, String> params) {
		MsActivityService msActivityService = (MsActivityService) ApplicationContextUtil.getContext().getBean("msActivityService");
		// A missing articleid becomes "-", so the lookup and addViewCount always get a non-null
		// id. When no entity matches, the else branch supplies an empty entity so templates still
		// receive an article.
		String articleid = params.get("articleid")!=null ? params.get("articleid") : "-";
		MsActivityEntity msActivityEntity = msActivityService.getEntity(MsActivityEntity.class, articleid);
		Integer viewCount = msActivityService.addViewCount(articleid);
		CmsDataContent.put("viewCount", viewCount);
		if(msActivityEntity!=null) {
			CmsDataContent.put("article", msActivityEntity);
			CmsDataContent.put("title", msActivityEntity.getTitle());
		} else {
			CmsDataContent.put("article", new MsActivityEntity());
			CmsDataContent.put("title", "文章明细");
		}
		CmsDataContent.put("base", "template/cms/" + params.get("styleName"));
	}
}
