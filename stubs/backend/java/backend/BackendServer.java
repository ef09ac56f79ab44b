package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server: a small HTTP server (JDK HttpServer, Gson) on this machine that
 * answers every path of UrlContent in the {"status":0,"msg":"...","data":...} form the app's beans
 * read (status 1 and a message for a bad or unknown request). Its state lives in memory, seeded
 * from stubs/backend/data.json (or the file named by -Dbackend.data) and the PNG files beside it.
 * Run: backend.BackendServer [port] (default 8086). Tests use start(0), which also accepts
 * POST /test/reset and POST /test/fail?path=P (the next request for P is refused).
 */
public class BackendServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final List<String> SAMPLES = Arrays.asList("identificationImg", "identificationBack_img",
            "identificationInhandImg", "businessLicenseImg");

    private final HttpServer server;
    private final boolean testHooks;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> originals = new HashMap<>();
    private JsonObject db;
    private int teams;
    private int uploads;
    private String failNext;

    private BackendServer(int port, boolean testHooks) throws IOException {
        this.testHooks = testHooks;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        reset();
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server for tests on the port (0: a free one); it also accepts the test paths. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086, false);
        System.out.println("Backend stand-in listening on http://localhost:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Reseeds the whole state from the data file and the sample PNG files beside it. */
    public synchronized void reset() {
        failNext = null;
        try {
            Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
            String text = new String(Files.readAllBytes(data), UTF_8)
                    .replace("{base}", "http://localhost:" + port() + "/");
            db = JsonParser.parseString(text).getAsJsonObject();
            files.clear();
            originals.clear();
            Path dir = data.toAbsolutePath().getParent();
            try (DirectoryStream<Path> pngs = Files.newDirectoryStream(dir, "*.png")) {
                for (Path png : pngs) {
                    String name = png.getFileName().toString();
                    files.put(name, Files.readAllBytes(png));
                    originals.put(name, name);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        db.add("payments", new JsonArray());
        db.add("evaluations", new JsonObject());
        teams = db.getAsJsonArray("groups").size();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Part file = null;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            file = multipart(body, boundary.group(1), p);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), p);
        }
        Object reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            reply = route(ex.getRequestMethod(), path, p, file, "http://" + host(ex) + "/");
        } catch (Bad e) {
            reply = fail(e.getMessage());
        } catch (RuntimeException e) {
            reply = fail("请求错误：" + e);
        }
        Page page = reply instanceof Page ? (Page) reply
                : new Page("application/json; charset=utf-8", GSON.toJson(reply));
        ex.getResponseHeaders().set("Content-Type", page.type);
        ex.sendResponseHeaders(200, page.bytes.length == 0 ? -1 : page.bytes.length);
        ex.getResponseBody().write(page.bytes);
        ex.close();
    }

    private Object route(String method, String path, Map<String, String> p, Part file, String base) {
        if (path.equals(failNext)) {
            failNext = null;
            throw new Bad("服务器繁忙，请稍后再试");
        }
        switch (method + " " + path) {
            case "GET api/branch/setting":
                return ok("获取成功", db.get("settings"));
            case "POST api/taskTemplate/list":
                JsonElement templates = db.getAsJsonObject("templates").get(need(p, "partyCode"));
                return ok("获取成功", templates == null ? new JsonArray() : templates);
            case "POST api/payment/apply":
                return applyPayment(p);
            case "GET api/payment/apply":
                return ok("获取成功", db.get("payments"));
            case "GET api/vehicleTeam/list":
                return ok("获取成功", page(db.getAsJsonArray("groups"), p));
            case "POST api/vehicleTeam/add":
                JsonObject group = new JsonObject();
                group.addProperty("code", String.format("T%03d", ++teams));
                group.addProperty("name", need(p, "name"));
                db.getAsJsonArray("groups").add(group);
                return ok("添加成功", group);
            case "PUT api/vehicleTeam/modify":
                group(need(p, "teamCode")).addProperty("name", need(p, "name"));
                return ok("修改成功", null);
            case "DELETE api/vehicleTeam/delete":
                return deleteGroups(need(p, "teamCodes").split(","));
            case "GET api/driver/list":
                return ok("获取成功", page(db.getAsJsonArray("drivers"), p));
            case "GET api/preview":
                return preview(need(p, "type"), base);
            case "POST api/upload":
                return upload(file, base);
            case "POST api/evaluation":
                return evaluate(p);
            case "GET api/evaluation":
                JsonElement evaluation = db.getAsJsonObject("evaluations").get(need(p, "orderCode"));
                if (evaluation == null) throw new Bad("该运单暂无评价");
                return ok("获取成功", evaluation);
            case "GET api/waybill/loadUnloadInfo":
                return loadUnloadInfo(waybill(need(p, "code")));
            case "PUT api/waybill/load":
                return loadOrUnload(p, true);
            case "PUT api/waybill/unload":
                return loadOrUnload(p, false);
            case "PUT api/waybill/unloadConfirm":
                return unloadConfirm(p);
            case "GET api/fieldFrom":
                JsonElement flags = db.getAsJsonObject("fieldFrom").get(need(p, "fieldFrom"));
                if (flags == null) throw new Bad("未知的fieldFrom：" + p.get("fieldFrom"));
                return ok("获取成功", flags);
            case "GET api/certification/info":
                return certificationInfo();
            case "PUT api/certification":
                return certify(p);
            case "GET api/ocr":
                return ocr(need(p, "image"), need(p, "ocrType"));
            case "POST test/reset":
                if (!testHooks) break;
                reset();
                return ok("已重置", null);
            case "POST test/fail":
                if (!testHooks) break;
                failNext = need(p, "path");
                return ok("已设置", null);
        }
        if (method.equals("GET") && path.startsWith("api/agreement/")) {
            JsonElement html = db.getAsJsonObject("agreements").get(path.substring(14));
            if (html == null) throw new Bad("协议不存在");
            String tel = db.getAsJsonObject("settings").get("telephone").getAsString();
            return new Page("text/html; charset=utf-8", html.getAsString().replace("{tel}", tel));
        }
        if (method.equals("POST") && path.startsWith("api/forget/upload/")) {
            return forgetUpload(path.substring(18), file, base);
        }
        if (method.equals("GET") && path.startsWith("api/waybill/")) {
            return waybillDetail(path.substring(12));
        }
        if (method.equals("GET") && path.startsWith("files/") && files.containsKey(path.substring(6))) {
            return new Page(contentType(path), files.get(path.substring(6)));
        }
        throw new Bad("未知请求：" + method + " /" + path);
    }

    private JsonObject applyPayment(Map<String, String> p) {
        String id = need(p, "taskTemplateId");
        boolean known = false;
        for (Map.Entry<String, JsonElement> party : db.getAsJsonObject("templates").entrySet()) {
            for (JsonElement t : party.getValue().getAsJsonArray()) {
                known |= t.getAsJsonObject().get("id").getAsString().equals(id);
            }
        }
        if (!known) throw new Bad("结算模板不存在：" + id);
        need(p, "payType");
        need(p, "codes");
        number(p, "totalAmount");
        db.getAsJsonArray("payments").add(GSON.toJsonTree(p));
        return ok("付款申请已提交", null);
    }

    private JsonObject group(String code) {
        for (JsonElement g : db.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("code").getAsString().equals(code)) return g.getAsJsonObject();
        }
        throw new Bad("车队不存在：" + code);
    }

    private JsonObject deleteGroups(String[] codes) {
        for (String code : codes) group(code);
        List<String> gone = Arrays.asList(codes);
        for (Iterator<JsonElement> it = db.getAsJsonArray("groups").iterator(); it.hasNext(); ) {
            if (gone.contains(it.next().getAsJsonObject().get("code").getAsString())) it.remove();
        }
        return ok("删除成功", null);
    }

    /** Page pageNum (from 1) of the list, 10 a page: {records, total}. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int pageNum = p.containsKey("pageNum") ? number(p, "pageNum").intValue() : 1;
        if (pageNum < 1) throw new Bad("pageNum从1开始");
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * 10; i < Math.min(all.size(), pageNum * 10); i++) records.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", all.size());
        return data;
    }

    private JsonObject preview(String type, String base) {
        if (!SAMPLES.contains(type)) throw new Bad("未知的示例类型：" + type);
        JsonObject record = new JsonObject();
        record.addProperty("img", base + "files/" + type + ".png");
        JsonArray records = new JsonArray();
        records.add(record);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok("获取成功", data);
    }

    private JsonObject upload(Part file, String base) {
        if (file == null || file.bytes.length == 0) throw new Bad("请选择图片");
        int dot = file.name.lastIndexOf('.');
        String name = "img" + (++uploads) + (dot < 0 ? "" : file.name.substring(dot));
        files.put(name, file.bytes);
        originals.put(name, file.name);
        return ok("上传成功", new JsonPrimitive(base + "files/" + name));
    }

    /** The sign is md5(yyyyMMddHH + salt) of this hour or the previous one (server's local time). */
    private JsonObject forgetUpload(String sign, Part file, String base) {
        String salt = db.getAsJsonObject("settings").get("salt").getAsString();
        DateTimeFormatter hour = DateTimeFormatter.ofPattern("yyyyMMddHH");
        LocalDateTime now = LocalDateTime.now();
        if (!sign.equals(md5(now.format(hour) + salt)) && !sign.equals(md5(now.minusHours(1).format(hour) + salt))) {
            throw new Bad("签名错误");
        }
        return upload(file, base);
    }

    private JsonObject evaluate(Map<String, String> p) {
        String code = need(p, "orderCode");
        waybill(code);
        for (String grade : new String[]{"serviceGrade", "speedGrade", "safetyGrade", "satisfactionGrade"}) {
            if (number(p, grade).signum() <= 0) throw new Bad("请打分：" + grade);
        }
        need(p, "commentContent");
        db.getAsJsonObject("evaluations").add(code, GSON.toJsonTree(p));
        return ok("评价成功", null);
    }

    private JsonObject waybill(String code) {
        JsonObject w = db.getAsJsonObject("waybills").getAsJsonObject(code);
        if (w == null) throw new Bad("运单不存在：" + code);
        return w;
    }

    private static JsonObject loadUnloadInfo(JsonObject w) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"loadQuantity", "loadWeight", "loadImgUrlList", "loadTime", "unloadQuantity",
                "unloadWeight", "ticketImageUrlList", "unloadTime"}) {
            data.add(key, w.get(key));
        }
        return ok("获取成功", data);
    }

    /** Load stores numbers, unload strings, as the info reply gives them back. */
    private JsonObject loadOrUnload(Map<String, String> p, boolean load) {
        JsonObject w = waybill(need(p, "code"));
        String prefix = load ? "load" : "unload";
        BigDecimal weight = number(p, "weight");
        String quantity = p.containsKey("quantity") ? p.get("quantity") : "";
        boolean noQuantity = quantity.isEmpty() && w.get("coalUnit").getAsString().equals("0");
        BigDecimal q = noQuantity ? BigDecimal.ZERO : number(p, "quantity");
        JsonArray images = new JsonArray();
        String imgUrl = p.containsKey("imgUrl") ? p.get("imgUrl") : "";
        if (!imgUrl.isEmpty()) for (String url : imgUrl.split(",", -1)) images.add(url);
        if (load) {
            w.addProperty("loadQuantity", q);
            w.addProperty("loadWeight", weight);
            w.add("loadImgUrlList", images);
        } else {
            w.addProperty("unloadQuantity", quantity);
            w.addProperty("unloadWeight", need(p, "weight"));
            w.add("ticketImageUrlList", images);
        }
        w.addProperty(prefix + "Time", need(p, "time"));
        w.addProperty(prefix + "Longitude", p.get("longitude"));
        w.addProperty(prefix + "Latitude", p.get("latitude"));
        return ok(load ? "装货成功" : "卸货成功", null);
    }

    private JsonObject waybillDetail(String code) {
        JsonObject w = waybill(code);
        JsonObject order = new JsonObject();
        order.addProperty("code", code);
        order.add("coalUnit", w.get("coalUnit"));
        order.add("coalUnitName", w.get("coalUnitName"));
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"driverName", "driverPhone", "vehicleLicense", "loadQuantity", "loadWeight"}) {
            detail.add(key, w.get(key));
        }
        detail.add("signTime", w.get("unloadTime"));
        for (String key : new String[]{"unloadQuantity", "unloadWeight"}) {
            String value = w.get(key).getAsString();
            detail.addProperty(key, value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value));
        }
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("orderDetail", detail);
        data.add("fillImageInfoList", w.get("loadImgUrlList"));
        data.add("signImageInfoList", w.get("ticketImageUrlList"));
        data.add("unloadConfirm", w.get("unloadConfirm"));
        return ok("获取成功", data);
    }

    /** isUnloadingConfirm 1 confirms (switched-on parts need their fields), 2 rejects. */
    private JsonObject unloadConfirm(Map<String, String> p) {
        JsonObject w = waybill(need(p, "code"));
        String confirm = need(p, "isUnloadingConfirm");
        if (!confirm.equals("1") && !confirm.equals("2")) throw new Bad("isUnloadingConfirm应为1或2");
        JsonObject stored = GSON.toJsonTree(p).getAsJsonObject();
        if (confirm.equals("1")) {
            if ("1".equals(p.get("isReceiptReturn"))) {
                need(p, "receiptNum");
                need(p, "receiptImgList");
            }
            if ("1".equals(p.get("isAbnormal"))) {
                number(p, "abnormalFee");
                need(p, "abnormalImgList");
            }
            if (p.containsKey("orderExtraFeeList")) {
                stored.add("orderExtraFeeList", JsonParser.parseString(p.get("orderExtraFeeList")));
            }
        }
        w.add("unloadConfirm", stored);
        return ok(confirm.equals("1") ? "卸货确认成功" : "已驳回卸货", null);
    }

    private JsonObject certificationInfo() {
        JsonObject c = db.getAsJsonObject("certification").deepCopy();
        for (String area : new String[]{"province", "city", "county"}) {
            JsonElement name = db.getAsJsonObject("areas").get(c.get(area + "Code").getAsString());
            c.addProperty(area + "Name", name == null ? "" : name.getAsString());
        }
        return ok("获取成功", c);
    }

    /** Stores every param; the record becomes "under review" (authStatus 1). */
    private JsonObject certify(Map<String, String> p) {
        need(p, "bankAccount");
        need(p, "registeredCapital");
        need(p, "bankName");
        JsonObject c = db.getAsJsonObject("certification");
        for (Map.Entry<String, String> e : p.entrySet()) c.addProperty(e.getKey(), e.getValue());
        c.addProperty("authStatus", 1);
        c.addProperty("authMsg", "");
        return ok("提交成功，请等待审核", null);
    }

    /** No OCR here: the data file's record for the stored image's original file name and ocrType. */
    private JsonObject ocr(String image, String ocrType) {
        int at = image.lastIndexOf("/files/");
        String original = at < 0 ? null : originals.get(image.substring(at + 7));
        JsonObject records = original == null ? null : db.getAsJsonObject("ocr").getAsJsonObject(original);
        JsonElement data = records == null ? null : records.get(ocrType);
        if (data == null) throw new Bad("识别失败");
        return ok("识别成功", data);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("msg", msg);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = ok(msg, null);
        reply.addProperty("status", 1);
        return reply;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw new Bad("缺少参数：" + key);
        return value.trim();
    }

    private static BigDecimal number(Map<String, String> p, String key) {
        try {
            return new BigDecimal(need(p, key));
        } catch (NumberFormatException e) {
            throw new Bad("不是数字：" + key);
        }
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "localhost:" + port() : host;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            default:
                return "application/octet-stream";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Adds the UTF-8 pairs of a query or x-www-form-urlencoded body. */
    private static void form(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Adds the text fields of a multipart body to p and returns its "file" part (null if none). */
    private static Part multipart(byte[] body, String boundary, Map<String, String> p) {
        byte[] dash = ("--" + boundary).getBytes(UTF_8);
        Part file = null;
        for (int at = indexOf(body, dash, 0); at >= 0; ) {
            int start = at + dash.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            int next = headEnd < 0 ? -1 : indexOf(body, dash, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null && "file".equals(name)) {
                int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
                file = new Part(fileName.substring(slash + 1), content);
            } else if (name != null && fileName == null) {
                p.put(name, new String(content, UTF_8));
            }
            at = next;
        }
        return file;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file: original name and bytes. */
    private static final class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A non-JSON reply. */
    private static final class Page {
        final String type;
        final byte[] bytes;

        Page(String type, String text) {
            this(type, text.getBytes(UTF_8));
        }

        Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refused request: status 1 with this message. */
    private static final class Bad extends RuntimeException {
        Bad(String msg) {
            super(msg);
        }
    }
}
