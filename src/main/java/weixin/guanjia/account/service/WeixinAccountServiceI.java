/*
 * Gives the account service the shared data-access operations and adds nothing more.
 */
package weixin.guanjia.account.service;

import org.jeecgframework.core.common.service.CommonService;

public interface WeixinAccountServiceI extends CommonService {
}
