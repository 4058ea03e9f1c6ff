/*
 * Renders a CMS page in three steps. It flattens the request parameters, runs the collector bean
 * whose name matches the page parameter, and then takes the collected content from the thread.
 * That content becomes the model, and its base entry chooses the view folder.
 */
package weixin.cms.controller;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import weixin.cms.cmsdata.CmsPageDataCollectI;
import weixin.cms.common.CmsDataContent;

/**
 * CMS 页面：运行页面的数据收集，在 base 下渲染页面
 */
@Controller
@RequestMapping("/cmsController")
public class CmsController {
	/**
	 * Spring fills this map with every CmsPageDataCollectI bean, keyed by bean name.
	 */
	@Autowired
	private Map<String, CmsPageDataCollectI> collectors;

	@RequestMapping(params = "page")
	public ModelAndView page(String page, HttpServletRequest request) {
		Map<String, String> params = new HashMap<String, String>();
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			// Only the first value of each parameter is kept.
			params.put(e.getKey(), e.getValue()[0]);
		}
		// Discards anything left in this thread's content by an earlier request on the same pooled
		// thread.
		CmsDataContent.take();
		collectors.get(page).collect(params);
		Map<String, Object> content = CmsDataContent.take();
		// The view name joins the base entry and the page, so base m and page index give m/index.
		return new ModelAndView(content.get("base") + "/" + page, content);
	}
}
