/*
 * Handles a request to notify a merchant of a payment. It loads the pay log by id, starts a
 * background thread running a MerCallBackThreadTask, and replies at once with a message.
 */
package weixin.pay.controller;

import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import weixin.pay.entity.WxPayLogEntity;
import weixin.pay.service.WxPayCenterConfigServiceI;
import weixin.pay.weixinpay.MerCallBackThreadTask;

/**
 * 后台通知商家支付结果
 */
@Controller
@RequestMapping("/wxPayController")
public class WxPayController {
	@Autowired
	private SystemService systemService;
	@Autowired
	private WxPayCenterConfigServiceI wxPayCenterConfigService;

	@RequestMapping(params = "notifyMerchant")
	@ResponseBody
	public AjaxJson notifyMerchant(String id) {
		AjaxJson j = new AjaxJson();
		// The id comes from the request parameter of the same name.
		WxPayLogEntity wxPayLog = systemService.getEntity(WxPayLogEntity.class, id);
		// A new thread runs the task, so the response does not wait for it and does not report its
		// outcome.
		new Thread(new MerCallBackThreadTask(wxPayLog, wxPayCenterConfigService)).start();
		j.setMsg("商家通知已开始");
		return j;
	}
}
