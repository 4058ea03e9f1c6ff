/*
 * Exercises the admin endpoints of the activity, exhibit and collection controllers against a real
 * database, using the postForm, json, addAccount and jdbc helpers from AbstractWebTest. One shared
 * check, assertAdmin, runs the whole save, update, list, filter and delete cycle for one
 * controller and activity type. The collection test runs its own cycle. Both also check that rows
 * of another account can be neither saved nor deleted.
 */
package meishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Map;

import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** Save, datagrid and del of the admin screens. */
public class AdminControllerTest extends AbstractWebTest {

	/**
	 * activityType is the type the controller must stamp on saved rows and list. otherType is
	 * given to an acc1 row that must stay out of the list.
	 */
	private void assertAdmin(String controller, int activityType, int otherType) throws Exception {
		// With no account added yet, save is refused with a message asking for a public account to
		// be added.
		JsonNode answer = postForm("/" + controller + "?save", "title", "t1");
		assertFalse(answer.get("success").asBoolean());
		assertEquals("请添加一个公众帐号。", answer.get("msg").asText());

		addAccount("acc1");
		// The 'other' row has the controller's type but belongs to acc2. The 'type' row belongs to
		// acc1 but has the other type. Because the datagrid must show neither, rows.size() is 1.
		jdbc.update("insert into ms_activity (id, accountid, activity_type) values ('other', 'acc2', ?), ('type', 'acc1', ?)",
				activityType, otherType);
		// endTime is sent with a time of day, and it comes back from the datagrid unchanged, to
		// the second.
		assertEquals("信息添加成功", postForm("/" + controller + "?save", "title", "春季", "lang", "ZH", "startTime", "2026-03-01",
				"endTime", "2026-04-01 18:00:00").get("msg").asText());
		JsonNode rows = json(get("/" + controller + "?datagrid")).get("rows");
		assertEquals(1, rows.size());
		String id = rows.get(0).get("id").asText();
		// The form never sends accountid or activity type, so both must be filled in by the
		// controller.
		assertEquals("acc1", rows.get(0).get("accountid").asText());
		assertEquals(activityType, rows.get(0).get("activityType").asInt());
		assertEquals("2026-04-01 18:00:00", rows.get(0).get("endTime").asText());

		// This update sends only id and content. Title and type stay as they were, so save merges
		// the sent fields into the stored row.
		assertEquals("信息更新成功", postForm("/" + controller + "?save", "id", id, "content", "c2").get("msg").asText());
		Map<String, Object> row = jdbc.queryForMap("select * from ms_activity where id = ?", id);
		assertEquals("春季", row.get("title"));
		assertEquals("c2", row.get("content"));
		assertEquals(activityType, row.get("activity_type"));

		// The form names acc1 as the owner, yet saving acc2's row is refused. The next line's
		// delete is refused too, and the query after it confirms the row is untouched.
		assertFalse(postForm("/" + controller + "?save", "id", "other", "title", "x", "accountid", "acc1").get("success").asBoolean());
		assertFalse(postForm("/" + controller + "?del", "id", "other").get("success").asBoolean());
		assertEquals("acc2", jdbc.queryForObject("select accountid from ms_activity where id = 'other' and title is null", String.class));
		// 春* matches the saved title by prefix. lang=EN matches nothing, because the row was saved
		// as ZH.
		assertEquals(1, json(get("/" + controller + "?datagrid&title=春*")).get("total").asInt());
		assertEquals(0, json(get("/" + controller + "?datagrid&lang=EN")).get("total").asInt());
		postForm("/" + controller + "?del", "id", id);
		assertEquals(0, json(get("/" + controller + "?datagrid")).get("total").asInt());
		// By this point t_s_log must hold three rows. The calls that succeeded were the add, the
		// update and the delete.
		assertEquals(3, jdbc.queryForObject("select count(*) from t_s_log", Integer.class).intValue());
	}

	@Test
	public void activitiesAreType2OfTheAccount() throws Exception {
		// Activities are type 2, so the acc1 row of type 1 must be hidden.
		assertAdmin("msActivityController", 2, 1);
	}

	@Test
	public void exhibitionsAreType1OfTheAccount() throws Exception {
		// Exhibits are type 1, so the acc1 row of type 2 must be hidden.
		assertAdmin("msExhibitController", 1, 2);
	}

	@Test
	public void collectionSavesThePinyinInitialOfTheAuthor() throws Exception {
		addAccount("acc1");
		jdbc.update("insert into ms_collection (id, accountid) values ('other', 'acc2')");
		postForm("/msCollectionController?save", "title", "虾", "artAuthor", "齐白石");
		JsonNode rows = json(get("/msCollectionController?datagrid")).get("rows");
		assertEquals(1, rows.size());
		// The author 齐白石 is stored with the initial Q, taken from the pinyin of its first
		// character.
		assertEquals("Q", rows.get(0).get("artAuthorFirst").asText());
		// A Latin name keeps its own first letter, so Monet gives M.
		postForm("/msCollectionController?save", "id", rows.get(0).get("id").asText(), "artAuthor", "Monet");
		assertEquals("M", jdbc.queryForObject("select art_author_first from ms_collection where id <> 'other'", String.class));
		// The collection screens refuse to save or delete acc2's row in the same way, leaving its
		// title null.
		assertFalse(postForm("/msCollectionController?save", "id", "other", "title", "x").get("success").asBoolean());
		assertFalse(postForm("/msCollectionController?del", "id", "other").get("success").asBoolean());
		assertEquals("acc2", jdbc.queryForObject("select accountid from ms_collection where id = 'other' and title is null", String.class));
		postForm("/msCollectionController?del", "id", rows.get(0).get("id").asText());
		assertEquals(0, json(get("/msCollectionController?datagrid")).get("total").asInt());
	}
}
