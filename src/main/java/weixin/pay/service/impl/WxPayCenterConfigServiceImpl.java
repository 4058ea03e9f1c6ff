/*
 * Finds a merchant's key configuration through HQL on the inherited findHql helper.
 */
package weixin.pay.service.impl;

import java.util.List;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.stereotype.Service;

import weixin.pay.entity.WxPayCenterConfigEntity;
import weixin.pay.service.WxPayCenterConfigServiceI;

@Service("wxPayCenterConfigService")
public class WxPayCenterConfigServiceImpl extends CommonServiceImpl implements WxPayCenterConfigServiceI {

	public WxPayCenterConfigEntity getWxPayCenterConfigEntity(String sysCode) {
		// When several rows share a sysCode, the first one returned is used, and no order is set.
		List<WxPayCenterConfigEntity> list = findHql("from WxPayCenterConfigEntity where sysCode = ?", sysCode);
		return list.isEmpty() ? null : list.get(0);
	}
}
