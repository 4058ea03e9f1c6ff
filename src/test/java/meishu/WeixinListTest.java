/*
 * Calls the WeChat list endpoints (datagridwx) with a request locale, and joins the returned
 * titles into one string for comparison. Activities and exhibits are filtered by type, by a period
 * relative to now, and by language. Collections are filtered by language only.
 */
package meishu;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Locale;

import org.junit.Test;

/** The WeChat lists by period and the request's language. */
public class WeixinListTest extends AbstractWebTest {

	/**
	 * Titles are joined with spaces in response order. path() yields a missing node when "rows" is
	 * absent, so an empty answer gives "".
	 */
	private String titles(String url, Locale locale) throws Exception {
		StringBuilder titles = new StringBuilder();
		json(get(url).locale(locale)).path("rows").forEach(row -> titles.append(row.get("title").asText()).append(' '));
		return titles.toString().trim();
	}

	/**
	 * Writes four rows for one type. "pre" starts 1 to 9 days ahead, "curr" spans now (from -1 to
	 * +1 days), "after" ended between 9 and 1 days ago, and "en" is a current row in EN. Ids carry
	 * the type, so two calls do not collide.
	 */
	private void addPeriods(int activityType) {
		String sql = "insert into ms_activity (id, title, activity_type, lang, start_time, end_time) values (?, ?, ?, ?,"
				+ " now() + interval ? day, now() + interval ? day)";
		jdbc.update(sql, "a" + activityType, "pre", activityType, "ZH", 1, 9);
		jdbc.update(sql, "b" + activityType, "curr", activityType, "ZH", -1, 1);
		jdbc.update(sql, "c" + activityType, "after", activityType, "ZH", -9, -1);
		jdbc.update(sql, "d" + activityType, "en", activityType, "EN", -1, 1);
	}

	@Test
	public void activitiesByPeriodAndLanguage() throws Exception {
		addPeriods(2);
		// Rows of the other type are present too, so each list must filter by its own type.
		addPeriods(1);
		for (String period : new String[] { "pre", "curr", "after" }) {
			// Under the Chinese locale, each period returns only its own ZH row of type 2.
			assertEquals(period, titles("/msActivityController?datagridwx&periodType=" + period, Locale.CHINA));
		}
		// The English locale selects only the EN row.
		assertEquals("en", titles("/msActivityController?datagridwx&periodType=curr", Locale.ENGLISH));
		// An unknown periodType gives an empty body, not an empty list.
		assertEquals("", mvc.perform(get("/msActivityController?datagridwx&periodType=x")).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void exhibitionsByPeriodAndLanguage() throws Exception {
		addPeriods(1);
		addPeriods(2);
		// Exhibits are type 1. With sort=title, the period "all" returns the three ZH rows
		// alphabetically.
		assertEquals("pre", titles("/msExhibitController?datagridwx&periodType=pre&sort=title", Locale.CHINA));
		assertEquals("after curr pre", titles("/msExhibitController?datagridwx&periodType=all&sort=title", Locale.CHINA));
		assertEquals("en", titles("/msExhibitController?datagridwx&periodType=all", Locale.ENGLISH));
		// Leaving out periodType also gives an empty body.
		assertEquals("", mvc.perform(get("/msExhibitController?datagridwx")).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void collectionByLanguage() throws Exception {
		jdbc.update("insert into ms_collection (id, title, lang) values ('1', 'zh', 'ZH'), ('2', 'en', 'EN')");
		// Collections have no period, so only the locale selects the row.
		assertEquals("zh", titles("/msCollectionController?datagridwx", Locale.CHINA));
		assertEquals("en", titles("/msCollectionController?datagridwx", Locale.ENGLISH));
	}
}
