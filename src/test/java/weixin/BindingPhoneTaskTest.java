/*
 * Seeds members with phone binding dates and rows in weixin_vip_member_opr, then runs the
 * binding-phone task twice. After each run it checks the per-day binding counts written for acc1
 * and the contents of the opr table.
 */
package weixin;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import meishu.AbstractWebTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import weixin.guanjia.task.FetchWeixinBindingPhoneDataTask;

/** The first run backfills 31 days from the members' bindings; a rerun adds nothing. */
public class BindingPhoneTaskTest extends AbstractWebTest {
	@Autowired
	private FetchWeixinBindingPhoneDataTask fetchWeixinBindingPhoneDataTask;

	@Test
	public void firstRunBackfillsAndRerunAddsNothing() {
		addAccount("acc1");
		// Each member's binding time is 10:00 on the day that lies the given number of days before
		// today.
		String member = "insert into weixin_vip_member (id, sys_accountid, phone, binding_member_phone_date) values (?, ?, ?, curdate() - interval ? day + interval 10 hour)";
		jdbc.update(member, "m1", "acc1", "1", 5);
		jdbc.update(member, "m2", "acc1", "2", 5);
		// m3 bound 40 days ago, which is outside the 31 counted days. m5 belongs to acc2.
		jdbc.update(member, "m3", "acc1", "3", 40);
		jdbc.update(member, "m4", "acc1", "4", 1);
		jdbc.update(member, "m5", "acc2", "5", 5);
		// m4 is already recorded with version 1. 'old' is a version-0 row that no member owns.
		jdbc.update("insert into weixin_vip_member_opr (member_id, sys_accountid, binding_member_phone_date, version)"
				+ " values ('m4', 'acc1', curdate() - interval 1 day + interval 10 hour, 1), ('old', 'acc1', now(), 0)");

		// The second run must leave exactly the same table, with no duplicated days or counts.
		for (int run = 0; run < 2; run++) {
			fetchWeixinBindingPhoneDataTask.run();
			List<Map<String, Object>> days = jdbc.queryForList("select datediff(curdate(), ref_date) day, binding_phone_count c"
					+ " from weixin_data_binding_phone where sys_accountid = 'acc1' order by ref_date");
			// There are 31 day rows, and the oldest is 31 days back.
			assertEquals(31, days.size());
			assertEquals(31, ((Number) days.get(0).get("day")).intValue());
			for (Map<String, Object> day : days) {
				int d = ((Number) day.get("day")).intValue();
				// Day 5 counts m1 and m2, and day 1 counts m4. Every other day is 0.
				assertEquals("day -" + d, d == 5 ? 2 : d == 1 ? 1 : 0, ((Number) day.get("c")).intValue());
			}
			// After the task, the version-0 rows are m1, m2 and m3 only. 'old' is gone, and m4 is
			// still present only as its version-1 row.
			assertEquals("m1,m2,m3", jdbc.queryForObject("select group_concat(member_id order by member_id) from weixin_vip_member_opr where version = 0", String.class));
			assertEquals(1, jdbc.queryForObject("select count(*) from weixin_vip_member_opr where version = 1", Integer.class).intValue());
		}
	}
}
