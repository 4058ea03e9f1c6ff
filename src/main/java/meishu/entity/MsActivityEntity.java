/*
 * Maps one row of the ms_activity table to a JPA entity. Fields whose column names differ from the
 * field names carry an @Column, and the others use their field names as column names. The class
 * has no behaviour of its own: callers read and write its state only through the getter and setter
 * pairs, and Hibernate fills it the same way when loading.
 */
package meishu.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 赛事活动与展览（activityType 2 为活动，1 为展览）
 */
@Entity
@Table(name = "ms_activity")
public class MsActivityEntity {
	/**
	 * The string key is filled by Hibernate's uuid generator when the entity is first saved.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	private String title;
	private String content;
	private String accountid;
	@Column(name = "activity_type")
	private Integer activityType;
	/**
	 * Start and end are stored as separate Date columns, and nothing in this class relates one to
	 * the other.
	 */
	@Column(name = "start_time")
	private Date startTime;
	@Column(name = "end_time")
	private Date endTime;
	/**
	 * Holds a language code for the row, which lets one table hold entries in several languages.
	 */
	private String lang;
	/**
	 * Boxed Integer, so a row without a count reads back as null rather than zero.
	 */
	@Column(name = "view_count")
	private Integer viewCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public Integer getActivityType() {
		return activityType;
	}

	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public Integer getViewCount() {
		return viewCount;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}
}
