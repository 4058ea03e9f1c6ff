/*
 * Requests the CMS detail pages for an activity and a collection item, using the default style,
 * and reads back the view and model. Each request is expected to raise the row's view_count.
 */
package meishu;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Map;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

/** The CMS article pages count their views; a missing article gets the default title. */
public class CmsPageTest extends AbstractWebTest {

	/**
	 * Builds the cmsController URL from the page name and article id, and returns the ModelAndView
	 * without checking the status.
	 */
	private ModelAndView page(String page, String articleid) throws Exception {
		return mvc.perform(get("/cmsController?page=" + page + "&styleName=default&articleid=" + articleid)).andReturn().getModelAndView();
	}

	@Test
	public void pagesCountViews() throws Exception {
		jdbc.update("insert into ms_activity (id, title) values ('a1', 'act')");
		jdbc.update("insert into ms_collection (id, title) values ('c1', 'col')");
		// Each entry holds the page name, the row id, the expected title, the table, and the
		// default title shown for a missing id.
		for (String[] p : new String[][] { { "msActivity", "a1", "act", "ms_activity", "文章明细" },
				{ "msCollection", "c1", "col", "ms_collection", "收藏明细" } }) {
			Map<String, Object> model = page(p[0], p[1]).getModel();
			assertEquals(p[2], model.get("title"));
			// The first request must see 1, so the count is raised before the model is built. The
			// second request on the next line leaves 2 in the table.
			assertEquals(1, model.get("viewCount"));
			assertEquals("template/cms/default/" + p[0], page(p[0], p[1]).getViewName());
			assertEquals(2, jdbc.queryForObject("select view_count from " + p[3], Integer.class).intValue());
			// An unknown id finds no row, and the title falls back to the page's default text.
			assertEquals(p[4], page(p[0], "missing").getModel().get("title"));
		}
	}
}
