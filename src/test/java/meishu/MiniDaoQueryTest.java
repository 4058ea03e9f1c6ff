/*
 * Calls the activity and collection services directly, so their MiniDao SQL runs through the
 * scanner in the stubs. It checks filtering by an entity or a map, sort order, paging, and counts.
 */
package meishu;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meishu.entity.MsActivityEntity;
import meishu.service.MsActivityService;
import meishu.service.MsCollectionService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The services' queries through MiniDao. */
public class MiniDaoQueryTest extends AbstractWebTest {
	@Autowired
	private MsActivityService msActivityService;
	@Autowired
	private MsCollectionService msCollectionService;

	@Test
	public void filtersPagesAndCounts() {
		// Rows 1 to 3 are acc1 activities of type 2, and row 3 is EN. Row 4 is acc1 of type 1, and
		// row 5 belongs to acc2.
		jdbc.update("insert into ms_activity (id, title, accountid, activity_type, lang, start_time) values"
				+ " ('1', 'a', 'acc1', 2, 'ZH', '2026-01-03'), ('2', 'b', 'acc1', 2, 'ZH', '2026-01-02'),"
				+ " ('3', 'c', 'acc1', 2, 'EN', '2026-01-01'), ('4', 'd', 'acc1', 1, 'ZH', null), ('5', 'e', 'acc2', 2, 'ZH', null)");
		MsActivityEntity filter = new MsActivityEntity();
		filter.setAccountid("acc1");
		filter.setActivityType(2);
		// An empty lang must not filter anything, so the EN row 3 is included among the three.
		filter.setLang("");
		List<MsActivityEntity> all = msActivityService.list(filter);
		assertEquals(3, all.size());
		// Results are newest start_time first, so row 1 (January 3) leads.
		assertEquals("2026-01-03", String.format("%tF", all.get(0).getStartTime()));
		// Page 2 with 1 row gives offset (2-1)*1 = 1, which is the second row, 'b'.
		assertEquals("b", msActivityService.list(filter, 2, 1).get(0).getTitle());

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountid", "acc1");
		params.put("lang", "ZH");
		// The map filters by account and language but not by type. That matches rows 1, 2 and 4.
		assertEquals(3, msActivityService.listByMap(params).size());
		// Page 2 of size 2 gives offset 2. Row 4, whose start_time is null, sorts third.
		assertEquals("d", msActivityService.listByMap(params, 2, 2).get(0).getTitle());
		assertEquals(3, msActivityService.getCount(params));

		jdbc.update("insert into ms_collection (id, title, accountid, lang, art_author_first) values"
				+ " ('1', 'x', 'acc1', 'ZH', 'B'), ('2', 'y', 'acc1', 'ZH', 'A'), ('3', 'z', 'acc1', 'EN', 'C')");
		// Collections sort by art_author_first ascending. Of the ZH rows, 'y' (A) comes before 'x'
		// (B), and page 1 of size 1 returns 'y'.
		assertEquals("y", msCollectionService.listByMap(params, 1, 1).get(0).getTitle());
		assertEquals(2, msCollectionService.getCount(params));
		// With no lang key in the map, all three acc1 collection rows match.
		params.remove("lang");
		assertEquals(3, msCollectionService.listByMap(params).size());
	}
}
