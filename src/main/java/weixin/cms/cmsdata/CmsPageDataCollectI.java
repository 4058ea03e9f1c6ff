/*
 * Implementations receive single-valued request parameters and store what the page needs in the
 * thread's CmsDataContent.
 */
package weixin.cms.cmsdata;

import java.util.Map;

/**
 * CMS 页面的数据收集：把页面所需的数据放入 CmsDataContent
 */
public interface CmsPageDataCollectI {

	void collect(Map<String, String> params);
}
