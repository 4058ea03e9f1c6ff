/*
 * Builds reporting data with SQL on the shared JDBC helper. One method copies members'
 * phone-binding records into the operation table in batches. The other counts one day's bindings
 * from that table and saves the count as an entity, so counts come from rows the copy step has
 * already loaded.
 */
package weixin.guanjia.account.service.impl;

import java.util.Date;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.stereotype.Service;

import weixin.guanjia.account.service.WeixinReportServiceI;
import weixin.guanjia.tj.entity.WeixinDataBindingPhoneEntity;
import weixin.util.DateUtils;

@Service("weixinReportService")
public class WeixinReportServiceImpl extends CommonServiceImpl implements WeixinReportServiceI {

	public int loadWeixinVipMemberOprDB(String accountId, int pageSize, String endDate) {
		// Ordering by id keeps each offset-and-limit window stable across rounds, so no member is
		// copied twice or skipped.
		String sql = "insert into weixin_vip_member_opr (member_id, sys_accountid, phone, binding_member_phone_date, version)"
				+ " select id, sys_accountid, phone, binding_member_phone_date, 0 from weixin_vip_member"
				+ " where sys_accountid = ? and binding_member_phone_date < ? order by id limit ?, ?";
		int count = 0, rows;
		// The running total serves as the next offset. With pageSize 100 and 250 rows, the rounds
		// copy 100, 100 and 50, and the short round ends the loop.
		do {
			rows = executeSql(sql, accountId, endDate, count, pageSize);
			count += rows;
		} while (rows == pageSize);
		return count;
	}

	public WeixinDataBindingPhoneEntity saveWeixinDataBindingPhoneDB(Date date, String accountId) {
		// Counts rows bound within the span from date to one day later, with date used as given,
		// and count(*) always returns one row.
		Number count = (Number) findOneForJdbc("select count(*) c from weixin_vip_member_opr where sys_accountid = ?"
				+ " and binding_member_phone_date >= ? and binding_member_phone_date < ?",
				accountId, date, DateUtils.getAddDate(date, 1)).get("c");
		WeixinDataBindingPhoneEntity entity = new WeixinDataBindingPhoneEntity();
		entity.setSysAccountid(accountId);
		entity.setRefDate(date);
		entity.setBindingPhoneCount(count.intValue());
		save(entity);
		return entity;
	}
}
