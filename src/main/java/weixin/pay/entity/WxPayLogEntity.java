/*
 * Maps one payment log row: the request and order it belongs to, the amount and pay type, the
 * account, the status with its result message, the merchant system code, and the callback address.
 * WxPayController loads it by id and hands it to the notification task.
 */
package weixin.pay.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 支付日志
 */
@Entity
@Table(name = "wx_pay_log")
public class WxPayLogEntity {
	/**
	 * The uuid generator assigns the key on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	/**
	 * Holds the request number and the order id in separate columns.
	 */
	@Column(name = "request_no")
	private String requestNo;
	@Column(name = "order_id")
	private String orderId;
	@Column(name = "pay_type")
	private String payType;
	/**
	 * The amount is held as a string, so no numeric checks or arithmetic happen at this level.
	 */
	@Column(name = "pay_total")
	private String payTotal;
	@Column(name = "account_id")
	private String accountId;
	/**
	 * Status and result message are free text here, with no set of values enforced.
	 */
	private String status;
	@Column(name = "result_msg")
	private String resultMsg;
	/**
	 * The system code matches the sysCode of a wx_pay_center_config row, which holds that system's
	 * keys.
	 */
	@Column(name = "sys_code")
	private String sysCode;
	/**
	 * The callback address for the merchant system.
	 */
	@Column(name = "back_call_url")
	private String backCallUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTotal() {
		return payTotal;
	}

	public void setPayTotal(String payTotal) {
		this.payTotal = payTotal;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getBackCallUrl() {
		return backCallUrl;
	}

	public void setBackCallUrl(String backCallUrl) {
		this.backCallUrl = backCallUrl;
	}
}
