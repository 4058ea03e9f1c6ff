/*
 * Maps one row of the ms_collection table to a JPA entity. Columns whose names differ from their
 * fields are named in @Column, and the rest use their field names. It has no behaviour beyond
 * getters and setters, so any rule on these values has to be kept by the code that fills them.
 */
package meishu.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 内容收录
 */
@Entity
@Table(name = "ms_collection")
public class MsCollectionEntity {
	/**
	 * The string key is assigned by Hibernate's uuid generator on first save.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;
	private String title;
	private String content;
	/**
	 * The author is stored in two columns, the full value and a separate first-part value, and
	 * this class does not derive one from the other.
	 */
	@Column(name = "art_author")
	private String artAuthor;
	@Column(name = "art_author_first")
	private String artAuthorFirst;
	private String accountid;
	private String lang;
	/**
	 * Boxed Integer, so a missing count reads back as null, not zero.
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

	public String getArtAuthor() {
		return artAuthor;
	}

	public void setArtAuthor(String artAuthor) {
		this.artAuthor = artAuthor;
	}

	public String getArtAuthorFirst() {
		return artAuthorFirst;
	}

	public void setArtAuthorFirst(String artAuthorFirst) {
		this.artAuthorFirst = artAuthorFirst;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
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
