package weixin.guanjia.account.service;

import java.util.Date;

import weixin.guanjia.tj.entity.WeixinDataBindingPhoneEntity;

public interface WeixinReportServiceI {

	/** 把公众号会员在 endDate 之前的绑定手机号记录，每次 pageSize 行，复制为 version 0 的操作记录，返回条数 */
	int loadWeixinVipMemberOprDB(String accountId, int pageSize, String endDate);

	/** 保存并返回当天的绑定手机号数 */
	WeixinDataBindingPhoneEntity saveWeixinDataBindingPhoneDB(Date date, String accountId);
}
