/*
 * Delivers a payment result to a merchant's callback endpoint as a background task. run starts
 * notifyMerchant at attempt zero. Each attempt calls callBackMerchant, which signs the log's
 * fields with the system's sign key, serializes them to JSON, AES-encrypts them with the encrypt
 * key and appends them to the stored callback URL; the attempt then issues an HTTP GET to that
 * URL. A status 200 reply whose body contains "success" ends the task, while any other reply or an
 * exception waits three seconds and recurses with a higher count. The log entity and config
 * service are set at construction and read by every attempt.
 */
package weixin.pay.weixinpay;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.util.JSONHelper;
import org.jeecgframework.core.util.StringUtil;

import weixin.pay.entity.WxPayCenterConfigEntity;
import weixin.pay.entity.WxPayLogEntity;
import weixin.pay.service.WxPayCenterConfigServiceI;
import weixin.util.EncryptionUtil;
import weixin.util.SignatureUtil;
import weixin.util.ThreadTask;

public class MerCallBackThreadTask  implements ThreadTask{
	
	private static final long serialVersionUID = 5253700279807396631L;
	private static final Logger log = Logger.getLogger(MerCallBackThreadTask.class);
	/**
	 * The payment record whose fields and callback URL are sent; no method here modifies it, so
	 * every retry sends the same data.
	 */
	private WxPayLogEntity wxPayLog;
	private WxPayCenterConfigServiceI wxPayCenterConfigService;
	
	public MerCallBackThreadTask(WxPayLogEntity wxPayLog,WxPayCenterConfigServiceI wxPayCenterConfigService) {
		this.wxPayLog = wxPayLog;
		this.wxPayCenterConfigService = wxPayCenterConfigService;
	}
	
	@Override
	public void run() {
		this.notifyMerchant(0);
	}
	
	/**
	 * 获取通知后台商家的接口
	 * @param wxPayLog
	 * @return
	 */
	private String  callBackMerchant(WxPayLogEntity wxPayLog){
		StringBuilder sb = new StringBuilder("");
		try {
			Map<String,String> map = new HashMap<String,String>();
			map.put("requestNo", wxPayLog.getRequestNo());
			map.put("orderId", wxPayLog.getOrderId());
			map.put("payType", wxPayLog.getPayType());
			map.put("payTotal", wxPayLog.getPayTotal());
			map.put("accountId", wxPayLog.getAccountId());
			map.put("status", wxPayLog.getStatus());
			map.put("returnMsg", wxPayLog.getResultMsg());
			//获取签名和加密密钥
			WxPayCenterConfigEntity wxPayCenterConfigEntity = wxPayCenterConfigService.getWxPayCenterConfigEntity(wxPayLog.getSysCode());
			if(wxPayCenterConfigEntity == null){
				throw new BusinessException("密钥获取失败");
			}
			String encryptKey = wxPayCenterConfigEntity.getEncrypKey();
			String signKey = wxPayCenterConfigEntity.getSignKey();
			// The signature is computed before "sign" is put into the map, so it covers only the
			// seven fields above.
			String sign = SignatureUtil.sign(map, signKey);
			map.put("sign", sign);
			String data = JSONHelper.map2json(map);
			//加密
			data = EncryptionUtil.aesEncrypt(data, encryptKey);
			// The stored URL is joined with a leading "&", so it is expected to already contain a
			// query string.
			sb.append(wxPayLog.getBackCallUrl());
			sb.append("&sysCode=").append(wxPayLog.getSysCode());
			sb.append("&data=").append(URLEncoder.encode(data));
		} catch (Exception e) {
			// Any failure here is logged and yields an empty URL, which notifyMerchant treats as a
			// final stop without retrying.
			log.error("获取商家回调地址失败，商家订单===" + wxPayLog.getOrderId() + "=======" + e.toString());
			return "";
		}
		return sb.toString();
	}
	
	/**
	 * 通知商家,失败时重试三次
	 * @param retryCount
	 */
	public void notifyMerchant(int retryCount) {
		HttpClient client = new HttpClient();
		GetMethod method = null;
		try {
			log.info("后台线程通知商家接口开始");
			String backUrl = this.callBackMerchant(wxPayLog);
			method = new GetMethod(backUrl);
			log.info("订单付款成功，后台回调地址========" + backUrl);
			if(StringUtil.isEmpty(backUrl)){
				return;
			}
			int statusCode = client.executeMethod(method);
			if(statusCode == HttpStatus.SC_OK && method.getResponseBodyAsString().indexOf("success") != -1){
				log.info("后台通知接口，回调商家成功，商家accountId===" + wxPayLog.getAccountId() + ",商家订单===" + wxPayLog.getOrderId());
				method.releaseConnection();
			}else{
				Thread.sleep(1000*3);
				// Starting from zero, calls with counts 1, 2 and 3 follow; the call with 3 still
				// sleeps but does not recurse, giving at most four requests.
				if(retryCount <3){
					log.info("后台通知接口，回调商家第" + (retryCount+1) + "次失败，商家accountId===" + wxPayLog.getAccountId() + ",商家订单===" + wxPayLog.getOrderId());
					retryCount ++ ;
					// The recursive call runs inside this try, so this attempt's connection is
					// released only after all later attempts return.
					this.notifyMerchant(retryCount);//递归
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("后台通知接口,发生异常=======" + e.getMessage());
			try {
				Thread.sleep(1000*3);
				if(retryCount <3){
					log.info("后台通知接口，回调商家第" + (retryCount+1) + "次失败，商家accountId===" + wxPayLog.getAccountId() + ",商家订单===" + wxPayLog.getOrderId());
					retryCount ++ ;
					this.notifyMerchant(retryCount);//递归调用
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}finally{
			if(method != null){
				method.releaseConnection();
			}
		}
	}

}
