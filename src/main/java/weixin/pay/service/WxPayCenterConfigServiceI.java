/*
 * Adds a lookup of merchant key configuration by system code to the shared data access.
 */
package weixin.pay.service;

import org.jeecgframework.core.common.service.CommonService;

import weixin.pay.entity.WxPayCenterConfigEntity;

public interface WxPayCenterConfigServiceI extends CommonService {

	/** 商户系统的密钥配置，没有时为 null */
	WxPayCenterConfigEntity getWxPayCenterConfigEntity(String sysCode);
}
