/*
 * Scheduled job that keeps one binding-phone report row per day for every WeChat public account.
 * run walks all accounts; an account with no rows yet in weixin_data_binding_phone is first
 * backfilled before yesterday's row is fetched. The backfill resyncs member binding-phone
 * operation records through loadWeixinVipMemberOprData, then fills 31 past days through
 * installMonthData. fetchBindingPhoneData is where this class asks the report service to save
 * rows, and it skips a day whose row already exists, so repeated runs for a day add nothing.
 * Progress and failures are written to the system log as timed-job entries rather than thrown.
 */
package weixin.guanjia.task;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.util.LogUtil;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import weixin.guanjia.account.entity.WeixinAccountEntity;
import weixin.guanjia.account.service.WeixinReportServiceI;
import weixin.guanjia.tj.entity.WeixinDataBindingPhoneEntity;
import weixin.util.DateUtils;

/**
 * 微信公众号，昨日绑定手机号,数据抓取定时任务
 */
@Service("fetchWeixinBindingPhoneDataTask")
public class FetchWeixinBindingPhoneDataTask {
	
	/**
	 * Used for every log entry, HQL and JDBC lookup and raw delete in this job.
	 */
	@Autowired
	private SystemService systemService; 
	
	/**
	 * Supplies the service calls that build report rows and load member operation records.
	 */
	@Autowired
	private WeixinReportServiceI weixinReportService;
	
	public void run() {
		// Wall-clock start; the elapsed milliseconds are logged at the end of the run.
		long start = System.currentTimeMillis();
        systemService.addLog("======抓取微信公众号昨日绑定手机号数据，定时任务开始========开始时间{"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		LogUtil.info("===================抓取微信公众号绑定手机号数据定时任务开始===================");
		// Each helper catches its own errors. An exception from the row check is logged and the
		// next account is processed; one from the account query is logged and ends the run.
		try {
			// Loads every account with no filter, so each one is visited on each run.
			List<WeixinAccountEntity> accountList =  systemService.findHql("from WeixinAccountEntity t");
			
			for(WeixinAccountEntity account : accountList) {
				
				try {
					// Any single existing row marks the account as already initialized; limit 1
					// keeps the check to one row.
					Map<String,Object> historyData = systemService.findOneForJdbc("select * from weixin_data_binding_phone where sys_accountid = ? limit 1 ", account.getId());
					// Only an account's first run triggers the backfill; later runs go straight to
					// yesterday.
					if(historyData == null) {
						//同步会员绑定手机号操作记录
						loadWeixinVipMemberOprData(account);
						//初始化前30天绑定手机号数据
						installMonthData(account);
					}
					// Builds yesterday with the same DateUtils steps the backfill uses, so the
					// exact refDate lookup in fetchBindingPhoneData matches rows written by either
					// path.
					Date date = new Date();
					date = DateUtils.getAddDate(date, -1);
					date = DateUtils.getDayMinTime(date);
					// After a backfill, yesterday was already covered by its last iteration, so
					// this call then finds the row and only logs that it exists.
					fetchBindingPhoneData(account.getId(),date,account.getAccountname());
				} catch (Exception e) {
					systemService.addLog("===抓取微信公众号【"+account.getAccountname()+"】昨日绑定手机号数据定时任务-失败, 跑批时间【"+DateUtils.getDataString(DateUtils.time_sdf)+"】，失败原因："+e.toString()+"】========", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
				}
			}
		} catch (Exception e) {
			systemService.addLog("======抓取微信公众号昨日绑定手机号数据定时任务-失败, 跑批时间【"+DateUtils.getDataString(DateUtils.time_sdf)+"】，失败原因："+e.toString()+"】========", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		}
		LogUtil.info("===================抓取微信公众号绑定手机号数据定时任务结束===================");
		systemService.addLog("======抓取微信公众号昨日绑定手机号数据定时任务========结束时间{"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		long end = System.currentTimeMillis();
		long times = end - start;
		LogUtil.info("抓取微信公众号绑定手机号数据总耗时" + times + "毫秒");
    }



	/**
	*功能描述：初始化前30天绑定手机号数据
	*/
	private void installMonthData(WeixinAccountEntity account){
		long start = System.currentTimeMillis();
		systemService.addLog("======抓取微信公众号绑定手机号数据,初始化30天报表数据定时任务========开始时间==={"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		LogUtil.info("===================抓取微信公众号绑定手机号数据,初始化30天报表数据定时任务开始===================");
		try {
			// Removes the account's existing rows first, so the per-day existence checks below
			// start from an empty set and do not skip any day.
			String sql1  = "delete from weixin_data_binding_phone where sys_accountid = ? ";
			systemService.executeSql(sql1,account.getId());
			Date date = new Date();
			// Starting point is 31 days back, normalized like every later date in the loop.
			date = DateUtils.getAddDate(date, -31);
			date = DateUtils.getDayMinTime(date);
			// i runs 0 to 30 inclusive, 31 calls: i=0 fetches today-31, i=30 fetches today-1. A
			// failure on one day is caught inside fetchBindingPhoneData, so the loop goes on to
			// the next day.
			for(int i = 0; i <= 30; i++) {
				//抓取数据
				fetchBindingPhoneData(account.getId(), date, account.getAccountname());
				// Re-normalizing after each step keeps every date in the same form as the one used
				// for the lookup.
				date = DateUtils.getAddDate(date, 1);
				date = DateUtils.getDayMinTime(date);
			}
			systemService.addLog("===抓取微信公众号绑定手机号数据【"+account.getAccountname()+"】,初始化30天报表数据定时任务-成功========", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		} catch (Exception e) {
			systemService.addLog("===抓取微信公众号绑定手机号数据【"+account.getAccountname()+"】,初始化30天报表数据定时失败, 跑批时间【"+DateUtils.getDataString(DateUtils.time_sdf)+"】，失败原因："+e.toString()+"】========", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		}
		LogUtil.info("===================抓取微信公众号绑定手机号数据,初始化30天报表数据定时任务结束===================");
		systemService.addLog("======抓取微信公众号绑定手机号数据,初始化30天报表数据定时任务========结束时间{"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		long end = System.currentTimeMillis();
		long times = end - start;
		LogUtil.info("抓取微信公众号绑定手机号数据,初始化30天报表数据总耗时" + times + "毫秒");
	}



	/**
	* 描述：抓取指定日期的绑定手机号数据，已存在则跳过
	 */
	private int fetchBindingPhoneData(String accountId,Date date, String accountName) {
		int dataCount = 0;
		try {
			LogUtil.info("===================抓取微信公众号昨日绑定手机号数据定时任务开始===========accountId："+accountId+";Date:"+DateUtils.date2Str(date, DateUtils.date_sdf)+"========");
			// Matches on exact refDate and account, so the date passed in must be normalized the
			// same way as when rows were saved.
			List<WeixinDataBindingPhoneEntity> tempList = systemService.findHql(" from WeixinDataBindingPhoneEntity  where refDate = ?  and sysAccountid= ? ", date,accountId);
			if(tempList.size() <= 0){
				// The report service builds the row for this account and day; the returned entity
				// is only written into the log here.
				WeixinDataBindingPhoneEntity weixinDataBindingPhoneEntity = weixinReportService.saveWeixinDataBindingPhoneDB(date, accountId);
				systemService.addLog("===================抓取微信公众号【"+accountName+"】昨日绑定手机号数据定时任务-成功"+weixinDataBindingPhoneEntity, Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
			}else{
				LogUtil.info("===================抓取微信公众号昨日绑定手机号数据定时任务,数据已存在===========accountId："+accountId+";Date:"+DateUtils.date2Str(date, DateUtils.date_sdf)+"========");
			}
			LogUtil.info("===================抓取微信公众号昨日绑定手机号数据定时任务结束===========accountId："+accountId+";Date:"+DateUtils.date2Str(date, DateUtils.date_sdf)+"========");
		} catch(Exception e) {
			systemService.addLog("===================抓取微信公众号【"+accountName+"】昨日绑定手机号数据定时任务-失败==================="+e.getMessage(), Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		}
		return dataCount;
	}

	/**
	* 描述：同步会员绑定手机号操作记录（历史数据）
	*/
	public void loadWeixinVipMemberOprData(WeixinAccountEntity account) {
		long start = System.currentTimeMillis();
		systemService.addLog("===公众号【"+account.getAccountname()+"】同步历史数据会员绑定手机号操作记录任务========开始时间==={"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		LogUtil.info("===公众号【"+account.getAccountname()+"】同步历史数据会员绑定手机号操作记录任务开始===================");
		try {
			// Drops only this account's version 0 records; version 1 records stay and bound the
			// reload through getEndDate.
			String sql1  = "delete from weixin_vip_member_opr  where sys_accountid = ? and version = 0 ";
			systemService.executeSql(sql1,account.getId());
			// Runs after the delete; it reads only version 1 records, which the delete leaves in
			// place.
			String endDate = getEndDate(account.getId());
			
			// The returned count is logged together with endDate.
			int count = weixinReportService.loadWeixinVipMemberOprDB(account.getId(), 1000, endDate);
			systemService.addLog("===公众号【"+account.getAccountname()+"】,同步历史数据会员绑定手机号操作记录任务-成功"
			+"==accountId："+account.getId()
			+"===执行条数："+count+";endDate:"+endDate+"===", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
			
		} catch (Exception e) {
			systemService.addLog("===公众号【"+account.getAccountname()+"】,同步历史数据会员绑定手机号操作记录任务失败, 跑批时间【"+DateUtils.getDataString(DateUtils.time_sdf)+"】，失败原因："+e.toString()+"】========", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		}
		LogUtil.info("===公众号【"+account.getAccountname()+"】同步历史数据会员绑定手机号操作记录任务结束===================");
		systemService.addLog("===公众号【"+account.getAccountname()+"】同步历史数据会员绑定手机号操作记录任务========结束时间{"+DateUtils.getDataString(DateUtils.time_sdf)+"}", Globals.Log_Type_DINGSHI, Globals.Log_Leavel_INFO);
		long end = System.currentTimeMillis();
		long times = end - start;
		LogUtil.info("总耗时" + times + "毫秒");
	}

	/**
	* 描述：获取同步会员绑定手机号操作记录参数，取已同步记录中最早的绑定时间，没有则取当前时间
	 */
	private String getEndDate(String accountId){
		// Default when the account has no version 1 records: the current time in yyyy-MM-dd
		// HH:mm:ss form.
		String endDate = DateUtils.datetoStr(new Date(),"yyyy-MM-dd HH:mm:ss");
		// Ascending order with limit 1 yields the earliest binding time; records bound at 09:00
		// and 14:30 on one day give 09:00.
		String sql  = "select binding_member_phone_date from weixin_vip_member_opr where version= 1 and sys_accountid= ? order by binding_member_phone_date limit 1 ";
		Map<String,Object> minDate = systemService.findOneForJdbc(sql, accountId);
		if(minDate != null){
			// The JDBC row holds the column as a Timestamp; its milliseconds become a Date
			// formatted with the same pattern as the default.
			endDate = DateUtils.datetoStr(new Date(((Timestamp) minDate.get("binding_member_phone_date")).getTime()),"yyyy-MM-dd HH:mm:ss");
			// Falls back to the current time if formatting yields null.
			if(endDate == null){
				endDate = DateUtils.datetoStr(new Date(),"yyyy-MM-dd HH:mm:ss");
			}
		}
		return endDate;
	}

}
