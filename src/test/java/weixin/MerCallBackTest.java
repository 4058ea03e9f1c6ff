/*
 * Starts a local HTTP server that plays the merchant, with a pay log whose callback URL points at
 * it. It then checks what the pay-result notification sends: the system code, and a field that
 * decrypts to the signed pay result. It also checks that retries happen on a failing answer and
 * that nothing is sent without a config row.
 */
package weixin;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meishu.AbstractWebTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import weixin.pay.entity.WxPayLogEntity;
import weixin.pay.service.WxPayCenterConfigServiceI;
import weixin.pay.weixinpay.MerCallBackThreadTask;
import weixin.util.SignatureUtil;

/** The merchant's server on 127.0.0.1 is told the pay result, signed and encrypted, with retries. */
public class MerCallBackTest extends AbstractWebTest {
	/**
	 * A 16-byte AES key. It is stored in the config row and used here to decrypt what the merchant
	 * receives.
	 */
	private static final String ENCRYPT_KEY = "0123456789abcdef";
	@Autowired
	private WxPayCenterConfigServiceI wxPayCenterConfigService;
	private HttpServer merchant;
	/**
	 * Raw query strings received by the merchant. The list is written from the server's threads
	 * and read by the test.
	 */
	private final List<String> queries = new CopyOnWriteArrayList<String>();
	/**
	 * The body the merchant answers with. A test can switch it to "fail".
	 */
	private String answer = "success";

	@Before
	public void startMerchant() throws Exception {
		// Port 0 takes a free port, and the pay log's back_call_url is built from it.
		merchant = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		merchant.createContext("/notify", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			// A length of 0 sends the body chunked, with no fixed length.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer.getBytes());
			exchange.close();
		});
		merchant.start();
		// The config row is linked to the pay log through sys_code 'shop'.
		jdbc.update("insert into wx_pay_center_config (id, sys_code, encryp_key, sign_key) values ('1', 'shop', ?, 'signkey')", ENCRYPT_KEY);
		jdbc.update("insert into wx_pay_log (id, request_no, order_id, pay_type, pay_total, account_id, status, result_msg, sys_code, back_call_url)"
				+ " values ('p1', 'r1', 'o1', 'wx', '9.90', 'acc1', 'SUCCESS', '支付成功', ?, ?)", "shop",
				"http://127.0.0.1:" + merchant.getAddress().getPort() + "/notify?from=pay");
	}

	@After
	public void stopMerchant() {
		merchant.stop(0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void notifiesSignedAndEncrypted() throws Exception {
		// The notification is sent in the background. The loop waits up to 100 × 100 ms for the
		// first request, and the extra 500 ms catches any retry. One request therefore shows that
		// "success" stops the retries.
		json(get("/wxPayController?notifyMerchant&id=p1"));
		for (int i = 0; i < 100 && queries.isEmpty(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		assertEquals(1, queries.size());
		// Part 0 is from=pay, taken from the callback URL, and part 1 is sysCode. substring(5)
		// drops the four-letter name and '=' of part 2.
		String[] query = queries.get(0).split("&");
		assertEquals("sysCode=shop", query[1]);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ENCRYPT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		// The value is URL-decoded, then Base64-decoded, then AES/ECB/PKCS5 decrypted into JSON.
		byte[] data = cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(query[2].substring(5), "UTF-8")));
		Map<String, String> fields = new ObjectMapper().readValue(data, Map.class);
		// Removing sign leaves the seven fields it was computed over. The signature is then
		// recomputed with signkey for comparison.
		String sign = fields.remove("sign");
		// Key and value pairs. The log's result_msg arrives as returnMsg.
		String[] expected = { "requestNo", "r1", "orderId", "o1", "payType", "wx", "payTotal", "9.90", "accountId", "acc1",
				"status", "SUCCESS", "returnMsg", "支付成功" };
		assertEquals(7, fields.size());
		for (int i = 0; i < expected.length; i += 2) {
			assertEquals(expected[i + 1], fields.get(expected[i]));
		}
		assertEquals(SignatureUtil.sign(fields, "signkey"), sign);
	}

	@Test
	public void retriesThreeTimesWithoutSuccess() {
		answer = "fail";
		// run() is called on this thread. On a "fail" answer there is one try plus three retries,
		// so 4 requests in all.
		new MerCallBackThreadTask(wxPayCenterConfigService.getEntity(WxPayLogEntity.class, "p1"), wxPayCenterConfigService).run();
		assertEquals(4, queries.size());
	}

	@Test
	public void sendsNothingWithoutConfig() {
		jdbc.update("delete from wx_pay_center_config");
		// Without a config row for the log's sys_code, no request is made.
		new MerCallBackThreadTask(wxPayCenterConfigService.getEntity(WxPayLogEntity.class, "p1"), wxPayCenterConfigService).run();
		assertEquals(0, queries.size());
	}
}
