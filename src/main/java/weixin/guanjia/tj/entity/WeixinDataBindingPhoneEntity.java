/*
 * Maps one daily statistic row: for an account and a reference date, how many phone bindings were
 * counted. WeixinReportServiceImpl creates and saves these.
 */
package weixin.guanjia.tj.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 公众号每日绑定手机号数
 */
@Entity
@Table(name = "weixin_data_binding_phone")
public class WeixinDataBindingPhoneEntity {
	/**
	 * The uuid generator assigns the key when save runs.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	@Column(name = "sys_accountid")
	private String sysAccountid;
	/**
	 * Holds the start of the counted day, as passed to saveWeixinDataBindingPhoneDB.
	 */
	@Column(name = "ref_date")
	private Date refDate;
	/**
	 * Boxed so an unset count stays null until the service fills it.
	 */
	@Column(name = "binding_phone_count")
	private Integer bindingPhoneCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysAccountid() {
		return sysAccountid;
	}

	public void setSysAccountid(String sysAccountid) {
		this.sysAccountid = sysAccountid;
	}

	public Date getRefDate() {
		return refDate;
	}

	public void setRefDate(Date refDate) {
		this.refDate = refDate;
	}

	public Integer getBindingPhoneCount() {
		return bindingPhoneCount;
	}

	public void setBindingPhoneCount(Integer bindingPhoneCount) {
		this.bindingPhoneCount = bindingPhoneCount;
	}

	@Override
	public String toString() {
		// Prints the account, date and count in brackets, for logs.
		return "[" + sysAccountid + ", " + refDate + ", " + bindingPhoneCount + "]";
	}
}
