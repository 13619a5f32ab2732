/*
 * Stand-in for the payment gateway that the SDK posts its forms to (the real one cannot be had
 * here). It listens on 127.0.0.1 at the address that src/main/assets/strings.xml names, answers
 * each "service" with JSON in GBK as the SDK reads it, and keeps its orders, SMS codes and wrong
 * tries in memory. Its merchants, banks, bound cards and locked phones come from
 * gateway.properties beside this file. The SMS is its console: each code is printed there.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentGateway {
	static final String HERE = "stubs/gateway/gateway/";

	/** The gateway's data; a test may change it. */
	public final Properties data = new Properties();
	/** The last SMS code sent to each phone. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> smsOrders = new HashMap<String, String>();
	private final Map<String, Integer> wrongTries = new HashMap<String, Integer>();
	private final Map<String, String> orderStates = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private int orderCount;
	private HttpServer server;

	public PaymentGateway() throws Exception {
		InputStreamReader reader = new InputStreamReader(new FileInputStream(HERE + "gateway.properties"), "UTF-8");
		data.load(reader);
		reader.close();
	}

	/** Starts listening at the gateway address of the SDK's settings. */
	public PaymentGateway start() throws Exception {
		String settings = new String(Files.readAllBytes(new File("src/main/assets/strings.xml").toPath()), "UTF-8");
		Matcher m = Pattern.compile("name=\"url\">http://([^:/]+):(\\d+)").matcher(settings);
		m.find();
		server = HttpServer.create(new InetSocketAddress(m.group(1), Integer.parseInt(m.group(2))), 0);
		server.createContext("/gateway", this::answerForm);
		server.createContext("/img/", this::answerLogo);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void answerLogo(HttpExchange exchange) throws java.io.IOException {
		String code = exchange.getRequestURI().getPath().substring("/img/".length());
		byte[] body = data.getProperty("bank." + code) == null ? new byte[0]
				: Files.readAllBytes(new File(HERE + "logo.png").toPath());
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private void answerForm(HttpExchange exchange) throws java.io.IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		byte[] body = answer(form).getBytes("GBK");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=GBK");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	synchronized String answer(Map<String, String> form) {
		String service = form.get("service");
		String merName = data.getProperty("merchant." + form.get("mer_id"));
		if (merName == null) {
			return json("code", "mer_id_error");
		}
		if ("mobile_pay_request".equals(service)) {
			if (versionBelow(form.get("version"), data.getProperty("min_version"))) {
				return json("code", "success", "result", "stop_pay_version");
			}
			String orderId = String.format("GP%08d", ++orderCount);
			orderStates.put(orderId, "unpaid");
			String[] bank = bank(form.get("bank_code"));
			return json("code", "success", "result", "success", "mer_name", merName, "gopay_order_id", orderId,
					"bank_name", bank == null ? "" : bank[0]);
		} else if ("get_gopay_banks".equals(service)) {
			List<String> codes = new ArrayList<String>();
			for (String key : data.stringPropertyNames()) {
				if (key.startsWith("bank.")) {
					codes.add(key.substring(5));
				}
			}
			Collections.sort(codes);
			StringBuilder banks = new StringBuilder();
			for (String code : codes) {
				String[] bank = bank(code);
				banks.append(banks.length() == 0 ? "" : ",").append(json("code", code, "name", bank[0], "idx", bank[1], "display", bank[2]));
			}
			return "{\"code\":\"success\",\"banks\":[" + banks + "]}";
		} else if ("get_bankcard_bind".equals(service)) {
			String phone = form.get("mobile_number");
			String bankCode = form.get("bank_code");
			String card = data.getProperty("bound." + phone + "." + bankCode);
			if (card == null) {
				return json("code", "success", "result", "0");
			}
			String[] parts = card.split("\\|");
			String sign = md5(form.get("mer_id") + "&" + phone + "&" + bankCode + "&" + parts[0] + "&" + parts[1] + "&"
					+ data.getProperty("public_key").substring(10, 20));
			return json("code", "success", "result", "1", "card_id", parts[0], "card_number", parts[1], "sign_value", sign);
		} else if ("send_gopay_sms".equals(service)) {
			String phone = form.get("mobile_number");
			if (!orderStates.containsKey(form.get("gopay_order_id"))) {
				return json("code", "success", "result", "order_error");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			smsOrders.put(phone, form.get("gopay_order_id"));
			System.out.println("[gateway SMS to " + phone + "] " + code);
			return json("code", "success", "result", "success");
		} else if ("card_bin_check".equals(service)) {
			return json("code", "success", "result", bank(form.get("bank_code")) == null ? "0" : "1");
		} else if ("mobile_pay_confirm".equals(service)) {
			// The order id and card fields come RSA-encrypted for the real gateway's private key, so
			// the payment is found by the phone that its SMS code went to.
			String phone = form.get("mobile_number");
			if (("," + data.getProperty("locked") + ",").contains("," + phone + ",")) {
				return json("code", "success", "result", "console_lock");
			}
			String code = smsCodes.get(phone);
			if (code != null && code.equals(form.get("sms_code"))) {
				smsCodes.remove(phone);
				wrongTries.remove(phone);
				orderStates.put(smsOrders.get(phone), "paid");
				return json("code", "success", "result", "success");
			}
			int tries = wrongTries.containsKey(phone) ? wrongTries.get(phone) + 1 : 1;
			wrongTries.put(phone, tries);
			if (tries >= 3) {
				return json("code", "success", "result", "vld_cd_lock");
			}
			return json("code", "success", "result", "vld_cd_wrong", "err_sms_count", String.valueOf(tries));
		} else if ("get_order_state".equals(service)) {
			String state = orderStates.get(form.get("gopay_order_id"));
			return json("code", "success", "result", state == null ? "unknown" : "paid".equals(state) ? "success" : state);
		}
		return json("code", "service_error");
	}

	private String[] bank(String code) {
		String bank = data.getProperty("bank." + code);
		return bank == null ? null : bank.split("\\|");
	}

	private static boolean versionBelow(String version, String minimum) {
		String[] a = version.split("\\.");
		String[] b = minimum.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A flat JSON object of the given name and value pairs. */
	private static String json(String... pairs) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			sb.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":\"")
					.append(pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append('}').toString();
	}
}
