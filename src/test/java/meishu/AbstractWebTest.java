/*
 * Base for web tests. It loads the program's Spring MVC context from spring-mvc.xml with the
 * webapp folder as root. Before each test it builds a MockMvc and empties the tables the tests
 * use. Helpers insert accounts, perform requests and parse JSON replies, so subclasses can post
 * forms and assert on the returned tree.
 */
package meishu;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The program's own Spring context on emptied tables. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:spring-mvc.xml")
public abstract class AbstractWebTest {
	@Autowired
	protected WebApplicationContext context;
	@Autowired
	protected JdbcTemplate jdbc;
	/**
	 * Rebuilt before every test.
	 */
	protected MockMvc mvc;

	@Before
	public void emptyTables() {
		// MockMvc runs requests through the full dispatcher of the loaded web context.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		// Each test sees only the rows it inserts itself, so any new table a test writes to must
		// be added here.
		for (String table : new String[] { "ms_activity", "ms_collection", "t_s_log", "weixin_account", "weixin_vip_member",
				"weixin_vip_member_opr", "weixin_data_binding_phone", "wx_pay_log", "wx_pay_center_config" }) {
			jdbc.update("delete from " + table);
		}
	}

	protected void addAccount(String id) {
		// The account name is derived from the id, so tests can predict it.
		jdbc.update("insert into weixin_account (id, accountname) values (?, ?)", id, "name of " + id);
	}

	protected JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
		// Reads the body as UTF-8 and parses it as JSON, and a body that is not JSON makes parsing
		// throw.
		return new ObjectMapper().readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	/** Posts a form to a controller's handler, as the edit pages do. */
	protected JsonNode postForm(String url, String... nameValues) throws Exception {
		MockHttpServletRequestBuilder request = post(url);
		// Arguments alternate between name and value, and an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < nameValues.length; i += 2) {
			request.param(nameValues[i], nameValues[i + 1]);
		}
		return json(request);
	}
}
