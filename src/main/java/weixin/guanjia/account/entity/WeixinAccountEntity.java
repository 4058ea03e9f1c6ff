/*
 * Maps a row of weixin_account to a JPA entity with a generated string key and a name.
 */
package weixin.guanjia.account.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 微信公众帐号
 */
@Entity
@Table(name = "weixin_account")
public class WeixinAccountEntity {
	/**
	 * The uuid generator assigns the key on first save. ResourceUtil reads this table's first id
	 * as the merchant account.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	private String accountname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}
}
