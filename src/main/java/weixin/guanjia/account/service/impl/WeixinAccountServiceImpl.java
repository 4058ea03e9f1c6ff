/*
 * Registered as weixinAccountService. All of its behaviour comes from CommonServiceImpl.
 */
package weixin.guanjia.account.service.impl;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.stereotype.Service;

import weixin.guanjia.account.service.WeixinAccountServiceI;

@Service("weixinAccountService")
public class WeixinAccountServiceImpl extends CommonServiceImpl implements WeixinAccountServiceI {
}
