/*
 * Maps one merchant system's key configuration, looked up by system code.
 */
package weixin.pay.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 支付中心的商户系统密钥
 */
@Entity
@Table(name = "wx_pay_center_config")
public class WxPayCenterConfigEntity {
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	/**
	 * The system code is the lookup key used by getWxPayCenterConfigEntity.
	 */
	@Column(name = "sys_code")
	private String sysCode;
	/**
	 * Encryption and signing each have their own key column.
	 */
	@Column(name = "encryp_key")
	private String encrypKey;
	@Column(name = "sign_key")
	private String signKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getEncrypKey() {
		return encrypKey;
	}

	public void setEncrypKey(String encrypKey) {
		this.encrypKey = encrypKey;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}
}
