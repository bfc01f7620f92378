// Stand-in for the yijian REST server (the real one is not available): a small HTTP server on 127.0.0.1
// that answers the paths of com.draremex.yijian.api.YiJianApi from a folder of JSON tables.
package com.draremex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every answer is the envelope {"s":1,"m":"","currServerDate":ms,"data":...}; a bad request gets s=0 and a
 * message in m. Table &lt;name&gt; is the JSON array in &lt;data folder&gt;/&lt;name&gt;.json (missing file = no rows);
 * posted rows are written back to it. Files under &lt;data folder&gt;/files/ are served as files/&lt;name&gt;.
 * The session is read from the parameter or header "sk" (else "uid"), as issued by the login answers.
 */
public class YiJianServer {

    /**
     * path kind table[#idField] fields required. Fields: "p" (parameter p = row field p), "p=f" (parameter p
     * = row field f), "f:v" (row field f = v), "f>=p" / "f<=p" (row field f, a boolean as 1 or 0, is at least /
     * at most parameter p), "uid" (the session's user), "@t.k" (row field k is among the user's rows of table t).
     * Kinds: list[:wrap], one, obj, save, put, delete, send, ok, or custom (the question bank's in exam()); list
     * and one answer a goods table's rows with purchased set from the user's paid orders.
     */
    private static final String[] ROUTES = {
            "watchlog/v1/getRidPrefix.do rid",
            "watchlog/v1/sync.do sync watch_records",
            "sms/v1/sendCaptcha.do captcha",
            "sms/sendFindPasswordCode.do captcha",
            "customer/login.do login",
            "customer/reg.do register",
            "customer/canLoginDirecly.do canDirect",
            "customer/loginDirecly.do directLogin",
            "customer/resetPassword.do reset",
            "customer/bindMobile.do verify",
            "customer/unbindMobile.do verify",
            "customer/getUserInfo.do user",
            "customer/saveUserInfo.do saveUser",
            "customer/uploadAvatar.do upload",
            "customer/logout.do logout",
            "customer/v1/isPaidCustomer.do paid",
            "customer/getStatistic.do obj user_statistics uid,categoryId",
            "customer/signin.do save signins uid,categoryId categoryId",
            "customer/getRegionList.do list regions",
            "customer/addDeliveryAddr.do save addresses uid,name,mobile,provinceId,cityId,addr name,mobile,addr",
            "sys/getRegion.do list:regionList regions",
            "sys/getServerTime.do now",
            "system/v1/version.do version",
            "subject/GetByCategory.do list subjects categoryId categoryId",
            "goods/v1/getDirections.do list directions categoryIds=categoryId categoryIds",
            "ad/v1/getList.do list ads categoryId,categoryChildId,directionId,position",
            "goods/v2/getListForSale.do list goods categoryId,categoryChildId,directionId",
            "goods/v1/getSpecialGoods.do list goods categoryId,purpose",
            "goods/v1/getExperimentalGoods.do list experimental_goods categoryId,categoryChildId,directionId",
            "goods/v1/getGoodsDetail.do one goods goodsId goodsId",
            "goods/getsNew.do list goods categoryId,@orders.goodsId",
            "goods/getModules.do list goods_modules goodsId goodsId",
            "goods/v1/getGoodsModules.do list goods_modules goodsId goodsId",
            "goods/v1/getExamModules.do list exam_modules goodsId goodsId",
            "goods/v1/getModuleDetail.do one module_details moduleId,goodsId moduleId",
            "goods/v1/getGoodsVideoList.do list:lives goods_lives goodsId goodsId",
            "goods/getModuleVideoList.do list videos goodsCatalogId,goodsId",
            "goods/getLectureByVideo.do obj lectures videoId videoId",
            "goods/synRecordByVideo.do send video_sync uid,data data",
            "module/getModuleVideos.do list videos moduleId moduleId",
            "module/getOne.do obj videos videoId,moduleId",
            "module/getStudyNum.do obj study_nums moduleId moduleId",
            "video/changeVideo.do save video_switches uid,videoId,moduleId,type videoId",
            "video/addAppraise.do save appraises uid,videoId,paramKeys videoId",
            "video/getAppraise.do list appraises videoId videoId",
            "video/v1/getByOutline.do list outline_videos outlineId outlineId",
            "video/v1/examVideoComment.do save video_comments uid,involvedId,examQuestionId,understood,type examQuestionId",
            "video/gnerateViewCode.do viewCode",
            "video/endViewOnPC.do ok",
            "viewOnPC/v1/generateCode.do viewCode",
            "viewOnPC/v1/endViewOnPC.do ok",
            "live/getByCategoryId.do list:liveList lives categoryId,type,startTime>=sTime,startTime<=eTime,hasPlayBack<=hasPlayback",
            "live/v1/getById.do one lives liveId liveId",
            "live/v1/getRecentLive.do list recent_lives categoryId",
            "customerEvent/statistic.do obj capsule_statistics type",
            "customerEvent/v1/customerScore.do save score_records uid,data data",
            "customerEvent/v1/getScore.do obj scores uId=uid",
            "customerEvent/jjzEvent.do save share_events uid,data data",
            "customerEvent/getList.do list tomato_events type,subType",
            "coupon/v1/getList.do list coupons uid",
            "order/createOrder.do order",
            "order/v1/createOrder.do order",
            "order/v1/getUserOrder.do list orders uid,orderStatus,categoryChildId",
            "order/v1/cancelOrderByCategory.do delete orders uid,categoryId,payStatus:0 categoryId",
            "order/submitOrderWay.do save order_ways uid,orderId,name,mobile,provinceId,cityId,addr orderId",
            "mail/v1/send.do send mails uid,contentType,type,involvedId,receiver,title receiver",
            "task/getList.do list tasks categoryId",
            "task/get.do list tasks categoryId",
            "task/confirmTask.do one task_details taskId taskId",
            "task/confirmReward.do list task_rewards taskRewardId",
            "exam/v2/getOutlineTree.do outlineTree outline_tree categoryId,subjectId subjectId",
            "exam/v1/getErrorOutlineTree.do markTree:errors outline_tree categoryId,subjectId subjectId",
            "exam/v1/getFavoriteOutlineTree.do markTree:favorites outline_tree categoryId,subjectId subjectId",
            "exam/v2/getsByOutlineId.do chapter exams categoryId,subjectId,outlineId outlineId",
            "exam/v1/getErrorByOutline.do list:examVos exams categoryId,subjectId,outlineId,@errors.examQuestionId outlineId",
            "exam/v1/getFavoriteByOutline.do list:examVos exams categoryId,subjectId,outlineId,@favorites.examQuestionId outlineId",
            "exam/v1/getExamIntelligent.do list:examVos exams categoryId,subjectId subjectId",
            "exam/v3/getDayExam.do dayExam day_exams categoryId,subjectId subjectId",
            "exam/v1/getYestodayError.do yesterdayErrors exams categoryId,subjectId",
            "exam/v1/getExamStatistics.do examStat",
            "exam/v1/getStatistics.do questionStat - - examQuestionIds",
            "exam/hasSynchronize.do obj exam_sync uid,categoryId",
            "exam/synchronizeRecord.do synced exam_sync uid,categoryId categoryId",
            "exam/v1/getPapers.do papers papers categoryId,subjectId,type subjectId",
            "exam/v1/getByPaperId.do paper paper_details paperId paperId",
            "exam/v1/getRecentRecords.do list paper_records uid,paperId paperId",
            "exam/v2/saveExamRecord.do saveRecord exam_records - examRecordSaveVo",
            "exam/v1/savePaperResult.do saveRecord paper_records - paperResultSaveVo",
            "exam/v2/getExamRecord.do recordDetail exam_records - recordId",
            "exam/v1/getPaperRecord.do paperRecord paper_records - recordId",
            "exam/v1/record.do history exam_records - textStatus",
            "exam/v1/addFavorite.do save favorites uid,examQuestionId,materialId examQuestionId",
            "exam/v1/deleteFavorite.do delete favorites uid,examQuestionId examQuestionId",
            "exam/v1/deleteError.do delete errors uid,examQuestionId examQuestionId",
            "exam/addExamError.do save exam_error_reports uid,questionId,errorType,errorDesc questionId",
            "qa/v1/getMyQAList.do list qa uid,categoryId,isAnswered",
            "qa/v1/getQAListByExam.do list qa examQuestionId examQuestionId",
            "qa/v1/askQuestion.do save qa#qaId uid,examQuestionId,content examQuestionId,content",
            "selfConfig/v1/getExamConfig.do examConfig exam_config categoryId,subjectId",
            "selfConfig/v1/saveExamConfig.do put exam_config_saved uid,codes codes",
    };
    private static final int PAGE_SIZE = 10;

    private final Map<String, String[]> routes = new HashMap<String, String[]>();
    private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();
    private final Map<String, String[]> captchas = new HashMap<String, String[]>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final String ridPrefix = Long.toString(System.currentTimeMillis(), 36);
    private final File dataDir;
    private final int requestedPort;
    private HttpServer server;

    /** Bad request: answered with s=0 and the message in m. */
    private static class Bad extends RuntimeException {
        final int s;

        Bad(String message) {
            this(message, 0);
        }

        Bad(String message, int s) {
            super(message);
            this.s = s;
        }
    }

    /** s of the answer to a request whose session key is no longer valid (logged out, or signed in elsewhere). */
    public static final int SESSION_REJECTED = -1;

    private static class Req {
        final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        byte[] body;
        String contentType;
        JsonObject user;
        boolean staleSession;

        String get(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }
    }

    public YiJianServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.requestedPort = port;
        for (String r : ROUTES) {
            String[] p = (r + " - - -").split(" ");
            routes.put(p[0], Arrays.copyOfRange(p, 1, 5));
        }
    }

    /** Data folder and port from the System properties yijian.server.data and yijian.server.port. */
    public YiJianServer() {
        this(new File(System.getProperty("yijian.server.data", "yijian/server-data")),
                Integer.getInteger("yijian.server.port", 0));
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
        routeCdn();
        System.out.println("YiJianServer on " + getBaseUrl() + " data " + dataDir.getAbsolutePath());
    }

    /** Stops outside the lock, so a request that came in meanwhile can end and the stop does not wait on it. */
    public void stop() {
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
            if (stopping != null && systemProxies != null) {
                ProxySelector.setDefault(systemProxies);
            }
        }
        if (stopping != null) {
            stopping.stop(0);
        }
    }

    private static ProxySelector systemProxies;

    /**
     * Stands in for the media CDN too: requests of this JVM to *.cdn.example hosts (the encrypted MP4 host the
     * app hard-codes) go to this server as their HTTP proxy, which serves its files/ folder by path.
     */
    private void routeCdn() {
        if (systemProxies == null) {
            systemProxies = ProxySelector.getDefault();
        }
        ProxySelector.setDefault(new HostRoute(".cdn.example", getPort(), systemProxies));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** args: [data folder] [port]; defaults from the System properties. */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : System.getProperty("yijian.server.data", "yijian/server-data"));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("yijian.server.port", 0);
        new YiJianServer(data, port).start();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject env = new JsonObject();
        try {
            Req q = new Req();
            q.body = readAll(ex.getRequestBody());
            q.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parseParams(ex.getRequestURI().getRawQuery(), q.params);
            if (q.contentType.contains("x-www-form-urlencoded")) {
                parseParams(new String(q.body, StandardCharsets.UTF_8), q.params);
            }
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim().replaceAll("^/+", "");
            if (path.startsWith("files/") && serveFile(ex, path.substring(6))) {
                return;
            }
            String sk = first(q.get("sk"), q.get("SK"), ex.getRequestHeaders().getFirst("sk"));
            String uid = first(q.get("uid"), ex.getRequestHeaders().getFirst("uid"));
            q.user = sk != null ? find("users", "sk", sk) : uid != null ? find("users", "uid", uid) : null;
            q.staleSession = sk != null && q.user == null;
            String[] route = routes.get(path);
            if (route == null) {
                code = 404;
                throw new Bad("unknown path " + path);
            }
            JsonElement data = serve(path, route[0], route[1], route[2], route[3], q);
            env.addProperty("s", 1);
            env.addProperty("m", path.equals("sys/getRegion.do") || route[0].equals("send") ? "ok" : "");
            env.addProperty("currServerDate", System.currentTimeMillis());
            env.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (RuntimeException e) {
            if (!(e instanceof Bad)) {
                code = 500;
            }
            env.addProperty("s", e instanceof Bad ? ((Bad) e).s : 0);
            env.addProperty("m", String.valueOf(e.getMessage()));
            env.addProperty("currServerDate", System.currentTimeMillis());
            env.add("data", JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonElement serve(String path, String kind, String tableSpec, String fieldSpec, String required, Req q)
            throws IOException {
        String table = tableSpec.split("#")[0];
        String idField = tableSpec.contains("#") ? tableSpec.split("#")[1] : null;
        String[] fields = fieldSpec.equals("-") ? new String[0] : fieldSpec.split(",");
        if (!required.equals("-")) {
            for (String r : required.split(",")) {
                need(q, r);
            }
        }
        if (q.staleSession && Arrays.asList(fields).contains("uid")) {
            login(q);
        }
        String wrap = kind.contains(":") ? kind.substring(kind.indexOf(':') + 1) : null;
        switch (kind.split(":")[0]) {
            case "list": {
                List<JsonObject> rows = bought(table, select(table, fields, q), q);
                String page = first(q.get("page"), q.get("pageNum"));
                if (page != null) {
                    int from = Math.max(0, (int) Double.parseDouble(page) - 1) * PAGE_SIZE;
                    rows = rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()));
                }
                return wrap == null ? toArray(rows) : wrap(wrap, toArray(rows));
            }
            case "one": {
                List<JsonObject> rows = bought(table, select(table, fields, q), q);
                if (rows.isEmpty()) {
                    throw new Bad("没有找到数据");
                }
                return rows.get(0);
            }
            case "obj": {
                List<JsonObject> rows = select(table, fields, q);
                return rows.isEmpty() ? new JsonObject() : rows.get(0);
            }
            case "save":
            case "put":
            case "send": {
                JsonObject row = new JsonObject();
                for (String f : fields) {
                    if (f.equals("uid")) {
                        row.add("uid", login(q).get("uid"));
                    } else if (f.contains(":")) {
                        row.add(f.split(":")[0], value(f.split(":", 2)[1]));
                    } else if (q.get(param(f)) != null) {
                        JsonElement v = value(q.get(param(f)));
                        if (v.isJsonObject()) {
                            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                                row.add(e.getKey(), e.getValue());
                            }
                        } else {
                            row.add(field(f), v);
                        }
                    }
                }
                JsonArray rows = rows(table);
                for (JsonElement e : rows) {
                    JsonObject old = e.getAsJsonObject();
                    if (kind.equals("put") ? same(old, row, "uid") : contains(old, row)) {
                        if (kind.equals("put")) {
                            rows.remove(e);
                        } else {
                            return kind.equals("send") ? new JsonPrimitive("success") : old;
                        }
                        break;
                    }
                }
                if (idField != null) {
                    row.addProperty(idField, nextId(table, idField));
                }
                rows.add(row);
                write(table);
                return kind.equals("send") ? new JsonPrimitive("success") : row;
            }
            case "delete": {
                if (Arrays.asList(fields).contains("uid")) {
                    login(q);
                }
                for (JsonObject gone : select(table, fields, q)) {
                    rows(table).remove(gone);
                }
                write(table);
                return null;
            }
            case "ok":
                return null;
            case "rid":
                return new JsonPrimitive(ridPrefix);
            case "now":
                return new JsonPrimitive(System.currentTimeMillis());
            case "version": {
                JsonArray rows = rows("version");
                if (rows.size() > 0) {
                    return rows.get(0);
                }
                JsonObject v = new JsonObject();
                v.addProperty("version", "1.0");
                v.addProperty("updateType", "0");
                v.addProperty("remark", "");
                v.addProperty("url", "");
                return v;
            }
            case "viewCode": {
                JsonObject v = new JsonObject();
                v.addProperty("viewCode", String.format("%06d", random.nextInt(1000000)));
                v.addProperty("viewUrl", getBaseUrl() + "viewOnPC");
                return v;
            }
            case "sync": {
                JsonElement body = new JsonParser().parse(new String(q.body, StandardCharsets.UTF_8));
                JsonArray saved = new JsonArray();
                for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : wrapOne(body)) {
                    rows(table).add(e);
                    saved.add(e.isJsonObject() ? e.getAsJsonObject().get("rid") : e);
                }
                write(table);
                return saved;
            }
            case "captcha": {
                String mobile = need(q, "mobile");
                String[] c = {UUID.randomUUID().toString().replace("-", ""), String.format("%06d", random.nextInt(1000000))};
                captchas.put(mobile, c);
                System.out.println("captcha for " + mobile + ": " + c[1]);
                return wrap("captchaKey", new JsonPrimitive(c[0]));
            }
            case "verify":
                login(q);
                checkCaptcha(q);
                return null;
            case "canDirect": {
                JsonObject u = find("users", "mobile", need(q, "mobile"));
                return new JsonPrimitive(u == null || str(u.get("password")).isEmpty());
            }
            case "login": {
                if (q.get("thirdPartId") != null) {
                    throw new Bad("第三方登录已取消");
                }
                JsonObject u = find("users", "mobile", need(q, "user"));
                if (u == null) {
                    throw new Bad("用户不存在");
                }
                String pw = need(q, "password");
                String stored = str(u.get("password"));
                if (stored.isEmpty() || !pw.equals(stored)) {
                    throw new Bad("密码错误");
                }
                return session(u);
            }
            case "directLogin":
            case "register": {
                String mobile = need(q, "mobile");
                String pw = kind.equals("register") ? need(q, "password") : "";
                JsonObject u = find("users", "mobile", mobile);
                if (u != null && kind.equals("register")) {
                    throw new Bad("该手机号已注册");
                }
                checkCaptcha(q);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("uid", nextId("users", "uid"));
                    u.addProperty("mobile", mobile);
                    u.addProperty("password", pw);
                    u.addProperty("nickName", mobile.length() > 4 ? "学员" + mobile.substring(mobile.length() - 4) : mobile);
                    rows("users").add(u);
                }
                return session(u);
            }
            case "reset": {
                JsonObject u = find("users", "mobile", need(q, "mobile"));
                String pw = need(q, "newpassword");
                if (u == null) {
                    throw new Bad("用户不存在");
                }
                checkCaptcha(q);
                u.addProperty("password", pw);
                return session(u);
            }
            case "user":
                return view(login(q));
            case "logout":
                if (q.user != null) {
                    q.user.remove("sk");
                    write("users");
                }
                return null;
            case "saveUser": {
                JsonObject u = login(q);
                for (String f : new String[]{"nickName", "gendar", "birthday", "description", "provinceId", "cityId"}) {
                    if (q.get(f) != null) {
                        u.add(f, value(q.get(f)));
                    }
                }
                if (q.get("avartaUrl") != null) {
                    u.addProperty("headImageUrl", q.get("avartaUrl"));
                }
                for (JsonElement p : rows("regions")) {
                    JsonObject province = p.getAsJsonObject();
                    if (str(province.get("id")).equals(str(u.get("provinceId")))) {
                        u.add("province", province.get("name"));
                        for (JsonElement c : province.getAsJsonArray("childArea")) {
                            if (str(c.getAsJsonObject().get("id")).equals(str(u.get("cityId")))) {
                                u.add("city", c.getAsJsonObject().get("name"));
                            }
                        }
                    }
                }
                write("users");
                return view(u);
            }
            case "upload": {
                JsonObject u = login(q);
                String body = new String(q.body, StandardCharsets.ISO_8859_1);
                int start = body.indexOf("\r\n\r\n", Math.max(0, body.indexOf("filename="))) + 4;
                int end = body.indexOf("\r\n--", start);
                String name = "avatar_" + str(u.get("uid")) + ".png";
                File dir = new File(dataDir, "files");
                dir.mkdirs();
                Files.write(new File(dir, name).toPath(),
                        Arrays.copyOfRange(q.body, start, end < 0 ? q.body.length : end));
                u.addProperty("headImageUrl", getBaseUrl() + "files/" + name);
                write("users");
                return view(u);
            }
            case "paid":
                login(q);
                for (JsonElement e : rows("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o.get("uid")).equals(str(q.user.get("uid"))) && str(o.get("payStatus")).equals("1")
                            && (q.get("categoryIds") == null || str(o.get("categoryId")).equals(norm(q.get("categoryIds"))))) {
                        return new JsonPrimitive(true);
                    }
                }
                return new JsonPrimitive(false);
            case "order": {
                JsonObject u = login(q);
                JsonObject goods = find("goods", "goodsId", need(q, q.get("goodIds") != null ? "goodIds" : "goodsIds"));
                if (goods == null) {
                    throw new Bad("商品不存在");
                }
                int id = nextId("orders", "orderId");
                JsonObject order = new JsonObject();
                order.addProperty("orderId", id);
                order.addProperty("orderNo", String.format("YJ%d%04d", System.currentTimeMillis(), id));
                order.add("uid", u.get("uid"));
                order.add("goodsId", goods.get("goodsId"));
                order.add("categoryId", goods.get("categoryId"));
                if (goods.has("categoryChildId")) {
                    order.add("categoryChildId", goods.get("categoryChildId"));
                }
                order.add("amount", goods.has("amountReal") ? goods.get("amountReal") : goods.get("amount"));
                order.addProperty("payType", q.get("payType"));
                order.addProperty("payStatus", 0);
                order.addProperty("orderStatus", 0);
                order.addProperty("createDate", System.currentTimeMillis());
                JsonObject item = new JsonObject();
                item.add("goodsInfo", goods);
                JsonObject og = new JsonObject();
                og.add("goodsId", goods.get("goodsId"));
                og.add("netPayMoney", order.get("amount"));
                item.add("orderGoods", og);
                JsonArray items = new JsonArray();
                items.add(item);
                order.add("orderGoodsInfo", items);
                rows("orders").add(order);
                write("orders");
                JsonObject d = new JsonObject();
                for (String f : new String[]{"orderId", "orderNo", "amount", "payStatus"}) {
                    d.add(f, order.get(f));
                }
                d.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                for (String f : new String[]{"appId", "partnerId", "prepayId", "packages", "sign", "alipayParamStr", "mchId"}) {
                    d.addProperty(f, "");
                }
                if ("alipay".equals(q.get("payType"))) {
                    d.addProperty("alipayParamStr", "out_trade_no=" + str(order.get("orderNo")) + "&total_amount=" + str(order.get("amount")));
                }
                return d;
            }
            default:
                return exam(kind, table, fields, q);
        }
    }

    // ---- question bank: practice records, statistics counted from them, wrong and favourite questions

    private JsonElement exam(String kind, String table, String[] fields, Req q) throws IOException {
        String wrap = kind.contains(":") ? kind.substring(kind.indexOf(':') + 1) : null;
        switch (kind.split(":")[0]) {
            case "outlineTree": {
                JsonArray out = new JsonArray();
                Map<String, Integer> status = latest(records(q.user, "0"));
                Set<String> types = configuredTypes(q.user);
                List<JsonObject> exams = new ArrayList<JsonObject>();
                for (JsonElement e : rows("exams")) {
                    JsonObject vo = e.getAsJsonObject().getAsJsonObject("examQuestionVo");
                    if (types == null || (vo != null && types.contains(str(vo.get("examQuestionTypeId"))))) {
                        exams.add(e.getAsJsonObject());
                    }
                }
                for (JsonObject node : select(table, fields, q)) {
                    out.add(statTree(node, questionsByOutline(exams), status, null));
                }
                return out;
            }
            case "markTree": {
                JsonArray out = new JsonArray();
                Set<String> only = marked(wrap, "examQuestionId", q.user);
                Map<String, Integer> status = latest(records(q.user, null));
                for (JsonObject node : select(table, fields, q)) {
                    JsonObject kept = statTree(node, questionsByOutline(), status, only);
                    if (kept.get("examCount").getAsInt() > 0) {
                        out.add(kept);
                    }
                }
                return out;
            }
            case "chapter": {
                Set<String> types = configuredTypes(q.user);
                JsonArray vos = new JsonArray();
                for (JsonObject e : select(table, fields, q)) {
                    if (types == null || types.contains(str(e.getAsJsonObject("examQuestionVo") == null ? null
                            : e.getAsJsonObject("examQuestionVo").get("examQuestionTypeId")))) {
                        vos.add(e);
                    }
                }
                JsonObject d = wrap("examVos", vos);
                JsonObject rec = null;
                if (q.get("recordId") != null && q.user != null) {
                    rec = find("exam_records", "recordId", q.get("recordId"));
                } else {
                    for (JsonObject r : records(q.user, "0")) {
                        if (str(r.get("outlineId")).equals(norm(q.get("outlineId"))) && str(r.get("status")).equals("101")) {
                            rec = r;
                        }
                    }
                }
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("recordId", 0);
                    rec.addProperty("currPageNo", 0);
                    rec.addProperty("doneTime", 0);
                    rec.addProperty("status", 101);
                }
                d.add("examRecordVo", rec);
                return d;
            }
            case "questionStat": {
                Set<String> fav = marked("favorites", "examQuestionId", q.user);
                JsonArray out = new JsonArray();
                for (String id : q.get("examQuestionIds").split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject question = question(norm(id.trim()));
                    JsonObject o = question != null && question.has("analysisVo")
                            ? question.getAsJsonObject("analysisVo").deepCopy() : new JsonObject();
                    int done = 0;
                    int right = 0;
                    Map<String, Integer> wrong = new LinkedHashMap<String, Integer>();
                    for (JsonObject r : records(null, null)) {
                        for (JsonElement a : answers(r)) {
                            JsonObject an = a.getAsJsonObject();
                            int st = an.get("status").getAsInt();
                            if (str(an.get("examQuestionId")).equals(norm(id.trim())) && (st == 1 || st == 2)) {
                                done++;
                                right += st == 1 ? 1 : 0;
                                if (st == 2) {
                                    String ans = str(an.get("answer"));
                                    wrong.put(ans, wrong.containsKey(ans) ? wrong.get(ans) + 1 : 1);
                                }
                            }
                        }
                    }
                    String easy = "无";
                    for (Map.Entry<String, Integer> w : wrong.entrySet()) {
                        if (easy.equals("无") || w.getValue() > wrong.get(easy)) {
                            easy = w.getKey();
                        }
                    }
                    o.add("examQuestionId", value(id.trim()));
                    o.addProperty("favorite", fav.contains(norm(id.trim())));
                    o.addProperty("doneCustomerCount", done);
                    o.addProperty("doneCorrectRate", (done == 0 ? 0 : right * 100 / done) + "%");
                    o.addProperty("easyErrorAnswer", easy);
                    out.add(o);
                }
                return out;
            }
            case "examStat": {
                login(q);
                Map<String, Integer> status = latest(subjectRecords(q, "0"));
                int right = 0;
                int wrong = 0;
                for (int s : status.values()) {
                    right += s == 1 ? 1 : 0;
                    wrong += s == 2 ? 1 : 0;
                }
                int total = 0;
                for (List<String> ids : questionsByOutline(select("exams", new String[]{"categoryId", "subjectId"}, q)).values()) {
                    total += ids.size();
                }
                boolean dayDone = false;
                for (JsonObject r : subjectRecords(q, "6")) {
                    dayDone |= str(r.get("time")).equals(day(0));
                }
                int yesterday = 0;
                for (JsonObject e : select("errors", new String[]{"uid", "subjectId"}, q)) {
                    yesterday += str(e.get("date")).equals(day(-1)) ? 1 : 0;
                }
                JsonObject d = new JsonObject();
                d.addProperty("correctCount", right);
                d.addProperty("errorCount", wrong);
                d.addProperty("correctRate", right + wrong == 0 ? 0f : (float) right / (right + wrong));
                d.addProperty("zjlxDoneNum", status.size());
                d.addProperty("zjlxtotalNum", total);
                d.addProperty("mrytTodayHasDone", dayDone);
                d.addProperty("yestodayErrorCount", yesterday);
                return d;
            }
            case "saveRecord": {
                JsonObject u = login(q);
                JsonObject vo = new JsonParser().parse(need(q, table.equals("paper_records") ? "paperResultSaveVo" : "examRecordSaveVo")).getAsJsonObject();
                vo.add("uid", u.get("uid"));
                JsonObject old = null;
                for (JsonObject r : records(u, null)) {
                    if (rows(table).contains(r) && (table.equals("paper_records")
                            ? same(r, vo, "paperId") && !str(r.get("status")).equals("4")
                            : str(r.get("recordId")).equals(str(vo.get("lastRecordId"))))) {
                        old = r;
                    }
                }
                vo.remove("lastRecordId");
                vo.addProperty("recordId", old != null ? old.get("recordId").getAsInt() : nextId(table, "recordId"));
                if (old != null) {
                    rows(table).remove(old);
                }
                rows(table).add(vo);
                write(table);
                for (JsonElement a : answers(vo)) {
                    JsonObject an = a.getAsJsonObject();
                    if (an.get("status").getAsInt() == 2) {
                        JsonObject err = new JsonObject();
                        err.add("uid", u.get("uid"));
                        err.add("examQuestionId", an.get("examQuestionId"));
                        err.add("subjectId", vo.get("subjectId"));
                        for (JsonObject e : select("errors", new String[]{"uid"}, q)) {
                            if (same(e, err, "examQuestionId")) {
                                rows("errors").remove(e);
                            }
                        }
                        err.addProperty("date", day(0));
                        rows("errors").add(err);
                    }
                }
                write("errors");
                return report(vo);
            }
            case "history": {
                JsonArray out = new JsonArray();
                List<JsonObject> recs = subjectRecords(q, null);
                for (int i = recs.size() - 1; i >= 0; i--) {
                    JsonObject r = recs.get(i).deepCopy();
                    if (rows("paper_records").contains(recs.get(i))) {
                        r.addProperty("status", str(r.get("status")).equals("4") ? 102 : 101);
                    }
                    if (str(r.get("status")).equals(norm(need(q, "textStatus")))
                            && (q.get("recordDate") == null || str(r.get("time")).compareTo(q.get("recordDate")) <= 0)) {
                        r.remove("examRecordAnswerVos");
                        out.add(r);
                    }
                }
                return out;
            }
            case "recordDetail": {
                JsonObject rec = userRow(table, "recordId", q);
                Set<String> ids = new HashSet<String>();
                for (JsonElement a : answers(rec)) {
                    ids.add(str(a.getAsJsonObject().get("examQuestionId")));
                }
                JsonArray exams = new JsonArray();
                for (JsonElement e : rows("exams")) {
                    if (ids.contains(str(e.getAsJsonObject().get("examQuestionId")))) {
                        exams.add(e);
                    }
                }
                JsonObject d = wrap("examVos", exams);
                d.add("examRecordVo", rec);
                d.add("reportVo", report(rec));
                return d;
            }
            case "paperRecord": {
                JsonObject rec = userRow(table, "recordId", q);
                JsonObject paper = find("paper_details", "paperId", str(rec.get("paperId")));
                JsonObject d = paper == null ? new JsonObject() : paper.deepCopy();
                JsonObject vo = rec.deepCopy();
                vo.add("paperReportVo", report(rec));
                d.add("paperRecordVo", vo);
                return d;
            }
            case "paper": {
                List<JsonObject> rows = select(table, fields, q);
                if (rows.isEmpty()) {
                    throw new Bad("没有找到数据");
                }
                JsonObject d = rows.get(0).deepCopy();
                JsonObject rec = new JsonObject();
                rec.add("paperId", d.get("paperId"));
                rec.addProperty("recordId", 0);
                rec.addProperty("currPageNo", 0);
                rec.addProperty("doneTime", 0);
                rec.addProperty("status", 0);
                for (JsonObject r : records(q.user, null)) {
                    if (rows("paper_records").contains(r) && same(r, d, "paperId") && !str(r.get("status")).equals("4")) {
                        rec = r;
                    }
                }
                d.add("paperRecordVo", rec);
                return d;
            }
            case "examConfig": {
                List<JsonObject> rows = select(table, fields, q);
                if (rows.isEmpty()) {
                    return new JsonObject();
                }
                JsonObject d = rows.get(0).deepCopy();
                Set<String> types = configuredTypes(q.user);
                List<String> codes = new ArrayList<String>();
                for (JsonElement section : d.getAsJsonArray("examConfigItemVos")) {
                    for (JsonElement item : section.getAsJsonObject().getAsJsonArray("items")) {
                        String code = str(item.getAsJsonObject().get("code"));
                        codes.add(code);
                        if (types != null) {
                            item.getAsJsonObject().addProperty("selected", types.contains(code));
                        }
                    }
                }
                JsonArray results = new JsonArray();
                for (int mask = 1; mask < (1 << codes.size()); mask++) {
                    List<String> key = new ArrayList<String>();
                    for (int i = 0; i < codes.size(); i++) {
                        if ((mask & (1 << i)) != 0) {
                            key.add(codes.get(i));
                        }
                    }
                    int count = 0;
                    for (JsonObject e : select("exams", fields, q)) {
                        JsonObject vo = e.getAsJsonObject("examQuestionVo");
                        count += vo != null && key.contains(str(vo.get("examQuestionTypeId"))) ? 1 : 0;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("key", String.join(",", key));
                    r.addProperty("count", count);
                    results.add(r);
                }
                d.add("examConfigResultVos", results);
                return d;
            }
            case "synced": {
                for (JsonObject r : select(table, fields, q)) {
                    r.addProperty("needSynchronize", false);
                }
                write(table);
                return null;
            }
            case "dayExam": {
                List<JsonObject> rows = select(table, fields, q);
                JsonObject pick = null;
                for (JsonObject r : rows) {
                    if (pick == null && (!r.has("date") || str(r.get("date")).equals(norm(first(q.get("startDate"), day(0)))))) {
                        pick = r.deepCopy();
                    }
                }
                JsonArray out = new JsonArray();
                if (pick != null) {
                    pick.addProperty("answer", "");
                    pick.addProperty("correct", false);
                    for (JsonObject r : subjectRecords(q, "6")) {
                        for (JsonElement a : str(r.get("time")).equals(day(0)) ? answers(r) : new JsonArray()) {
                            pick.add("answer", a.getAsJsonObject().get("answer"));
                            pick.addProperty("correct", a.getAsJsonObject().get("status").getAsInt() == 1);
                        }
                    }
                    out.add(pick);
                }
                return out;
            }
            case "yesterdayErrors": {
                Set<String> ids = new HashSet<String>();
                for (JsonObject e : select("errors", new String[]{"uid", "subjectId"}, q)) {
                    if (str(e.get("date")).equals(day(-1))) {
                        ids.add(str(e.get("examQuestionId")));
                    }
                }
                JsonArray out = new JsonArray();
                for (JsonObject e : select("exams", fields, q)) {
                    if (ids.contains(str(e.get("examQuestionId")))) {
                        out.add(e);
                    }
                }
                return out;
            }
            case "papers": {
                JsonArray out = new JsonArray();
                for (JsonObject p : select(table, fields, q)) {
                    JsonObject paper = p.deepCopy();
                    JsonObject st = new JsonObject();
                    int done = 0;
                    for (JsonObject r : records(q.user, null)) {
                        if (rows("paper_records").contains(r) && same(r, p, "paperId")) {
                            done += str(r.get("status")).equals("4") ? 1 : 0;
                            st.add("score", r.get("score"));
                            st.add("status", r.get("status"));
                        }
                    }
                    st.addProperty("iDoneCount", done);
                    paper.add("paperStatisticVo", st);
                    out.add(paper);
                }
                return out;
            }
            default:
                throw new Bad("unknown kind " + kind);
        }
    }

    /** The question types the user chose in the chapter settings, or null when none were saved. */
    private Set<String> configuredTypes(JsonObject user) {
        for (JsonElement e : user == null ? new JsonArray() : rows("exam_config_saved")) {
            if (same(e.getAsJsonObject(), user, "uid")) {
                Set<String> out = new HashSet<String>();
                for (String c : str(e.getAsJsonObject().get("codes")).split(",")) {
                    out.add(norm(c.trim()));
                }
                return out;
            }
        }
        return null;
    }

    /** yyyy-MM-dd of today plus the given days. */
    private static String day(int plus) {
        return java.time.LocalDate.now().plusDays(plus).toString();
    }

    /** The user's practice and paper records (all users' when user is null), oldest first; type filters. */
    private List<JsonObject> records(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String t : new String[]{"exam_records", "paper_records"}) {
            for (JsonElement e : rows(t)) {
                JsonObject r = e.getAsJsonObject();
                if ((user == null || same(r, user, "uid")) && (type == null || str(r.get("type")).equals(type))) {
                    out.add(r);
                }
            }
        }
        java.util.Collections.sort(out, (a, b) -> Long.compare(submitted(a), submitted(b)));
        return out;
    }

    private static long submitted(JsonObject r) {
        try {
            return Long.parseLong(str(r.get("submitDate")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<JsonObject> subjectRecords(Req q, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : records(login(q), type)) {
            if (matches(r, new String[]{"categoryId", "subjectId"}, q)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonArray answers(JsonObject record) {
        JsonElement a = record.get("examRecordAnswerVos");
        return a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray();
    }

    /** The latest answered status (1 right, 2 wrong, 3 written) of each question in the records. */
    private static Map<String, Integer> latest(List<JsonObject> records) {
        Map<String, Integer> out = new LinkedHashMap<String, Integer>();
        for (JsonObject r : records) {
            for (JsonElement a : answers(r)) {
                JsonObject an = a.getAsJsonObject();
                if (an.get("status").getAsInt() > 0) {
                    out.put(str(an.get("examQuestionId")), an.get("status").getAsInt());
                }
            }
        }
        return out;
    }

    /** A question (examQuestionVo) by id, from the question, paper and daily tables. */
    private JsonObject question(String id) {
        for (String t : new String[]{"exams", "paper_details", "day_exams"}) {
            JsonObject found = question(rows(t), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject question(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                JsonObject found = question(c, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("examOptionVos") && str(o.get("examQuestionId")).equals(id)) {
                return o;
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                JsonObject found = question(c.getValue(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Map<String, List<String>> questionsByOutline() {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : rows("exams")) {
            all.add(e.getAsJsonObject());
        }
        return questionsByOutline(all);
    }

    /** Question ids of the question rows by the outline they belong to (a material's questions each). */
    private static Map<String, List<String>> questionsByOutline(List<JsonObject> examRows) {
        Map<String, List<String>> out = new LinkedHashMap<String, List<String>>();
        for (JsonObject row : examRows) {
            List<JsonObject> vos = new ArrayList<JsonObject>();
            collect(row, vos);
            for (JsonObject vo : vos) {
                String outline = str(vo.has("outlineId") ? vo.get("outlineId") : row.get("outlineId"));
                if (!out.containsKey(outline)) {
                    out.put(outline, new ArrayList<String>());
                }
                out.get(outline).add(str(vo.get("examQuestionId")));
            }
        }
        return out;
    }

    private static void collect(JsonElement e, List<JsonObject> into) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collect(c, into);
            }
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("examOptionVos")) {
                into.add(e.getAsJsonObject());
                return;
            }
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                collect(c.getValue(), into);
            }
        }
    }

    /**
     * A copy of an outline node whose counts are the questions below it (only those in only, when
     * given, dropping the children without any) and whose statistics come from the statuses.
     */
    private static JsonObject statTree(JsonObject node, Map<String, List<String>> byOutline, Map<String, Integer> status,
                                       Set<String> only) {
        JsonObject copy = node.deepCopy();
        JsonArray kids = new JsonArray();
        int count = 0;
        int right = 0;
        int answered = 0;
        List<String> own = byOutline.get(str(node.get("outlineId")));
        for (String id : own == null ? new ArrayList<String>() : own) {
            if (only == null || only.contains(id)) {
                count++;
                Integer s = status.get(id);
                right += s != null && s == 1 ? 1 : 0;
                answered += s != null && (s == 1 || s == 2) ? 1 : 0;
            }
        }
        JsonArray children = node.has("children") && node.get("children").isJsonArray() ? node.getAsJsonArray("children") : new JsonArray();
        for (JsonElement c : children) {
            JsonObject k = statTree(c.getAsJsonObject(), byOutline, status, only);
            JsonObject kv = k.getAsJsonObject("outlineStatisticVo");
            count += kv.get("examCount").getAsInt();
            right += kv.get("correctExamCount").getAsInt();
            answered += kv.get("answeredCount").getAsInt();
            if (only == null || kv.get("examCount").getAsInt() > 0) {
                kids.add(k);
            }
        }
        JsonObject st = new JsonObject();
        st.addProperty("examCount", count);
        st.addProperty("correctExamCount", right);
        st.addProperty("answeredCount", answered);
        st.addProperty("correctRate", answered == 0 ? 0f : (float) right / answered);
        copy.addProperty("examCount", count);
        copy.add("outlineStatisticVo", st);
        copy.add("children", kids);
        return copy;
    }

    /** What a saved record reports: its id, its score and its knowledge points with this record's results. */
    private JsonObject report(JsonObject record) {
        Map<String, Integer> status = latest(java.util.Collections.singletonList(record));
        Set<String> only = new HashSet<String>();
        for (JsonElement a : answers(record)) {
            only.add(str(a.getAsJsonObject().get("examQuestionId")));
        }
        JsonObject root = new JsonObject();
        root.addProperty("outlineId", 0);
        JsonArray top = new JsonArray();
        for (JsonElement e : rows("outline_tree")) {
            if (same(e.getAsJsonObject(), record, "subjectId")) {
                top.add(e);
            }
        }
        root.add("children", top);
        JsonObject d = new JsonObject();
        d.add("recordId", record.get("recordId"));
        d.add("score", record.has("score") ? record.get("score") : new JsonPrimitive(0));
        d.add("outlineTreeVo", statTree(root, questionsByOutline(), status, only));
        return d;
    }

    // ---- users and captchas

    private JsonObject login(Req q) {
        if (q.staleSession) {
            throw new Bad("您的登录状态已失效，请重新登录", SESSION_REJECTED);
        }
        if (q.user == null) {
            throw new Bad("请先登录");
        }
        return q.user;
    }

    private void checkCaptcha(Req q) {
        String mobile = need(q, "mobile");
        String code = need(q, "captcha");
        String[] c = captchas.get(mobile);
        if (c == null || !c[1].equals(code) || (q.get("key") != null && !c[0].equals(q.get("key")))) {
            throw new Bad("验证码错误");
        }
        captchas.remove(mobile);
    }

    private JsonObject session(JsonObject u) throws IOException {
        u.addProperty("sk", UUID.randomUUID().toString().replace("-", ""));
        write("users");
        return view(u);
    }

    /** The user row without its password, with its delivery addresses. */
    private JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        JsonArray addr = new JsonArray();
        for (JsonElement e : rows("addresses")) {
            if (str(e.getAsJsonObject().get("uid")).equals(str(u.get("uid")))) {
                addr.add(e);
            }
        }
        v.add("deliveryAddr", addr);
        return v;
    }

    // ---- tables

    private JsonArray rows(String table) {
        JsonArray rows = tables.get(table);
        if (rows == null) {
            File f = new File(dataDir, table + ".json");
            try {
                rows = f.exists() ? new JsonParser().parse(new String(Files.readAllBytes(f.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonArray() : new JsonArray();
            } catch (IOException e) {
                throw new Bad("cannot read " + f);
            }
            tables.put(table, rows);
        }
        return rows;
    }

    private void write(String table) throws IOException {
        StringBuilder sb = new StringBuilder("[\n");
        JsonArray rows = rows(table);
        for (int i = 0; i < rows.size(); i++) {
            sb.append("  ").append(gson.toJson(rows.get(i))).append(i < rows.size() - 1 ? ",\n" : "\n");
        }
        dataDir.mkdirs();
        Files.write(new File(dataDir, table + ".json").toPath(), sb.append("]\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private List<JsonObject> select(String table, String[] fields, Req q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : rows(table)) {
            if (matches(e.getAsJsonObject(), fields, q)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private boolean matches(JsonObject row, String[] fields, Req q) {
        for (String f : fields) {
            if (f.equals("uid")) {
                if (q.user == null || !str(row.get("uid")).equals(str(q.user.get("uid")))) {
                    return false;
                }
            } else if (f.startsWith("@")) {
                String[] tk = f.substring(1).split("\\.");
                if (!marked(tk[0], tk[1], q.user).contains(str(row.get(tk[1])))) {
                    return false;
                }
            } else if (f.contains(":")) {
                if (!str(row.get(f.split(":")[0])).equals(norm(f.split(":", 2)[1]))) {
                    return false;
                }
            } else if (f.contains(">=") || f.contains("<=")) {
                String[] fp = f.split("[<>]=");
                JsonElement have = row.get(fp[0]);
                if (q.get(fp[1]) != null && have != null && !have.isJsonNull()) {
                    String v = have.isJsonPrimitive() && have.getAsJsonPrimitive().isBoolean()
                            ? have.getAsBoolean() ? "1" : "0" : str(have);
                    int c = new BigDecimal(v).compareTo(new BigDecimal(q.get(fp[1])));
                    if (f.contains(">=") ? c < 0 : c > 0) {
                        return false;
                    }
                }
            } else {
                List<String> wanted = new ArrayList<String>();
                List<String> given = q.params.get(param(f));
                for (String v : given == null ? new ArrayList<String>() : given) {
                    for (String part : v.split(",")) {
                        if (!part.trim().isEmpty()) {
                            wanted.add(norm(part.trim()));
                        }
                    }
                }
                JsonElement have = row.get(field(f));
                if (wanted.isEmpty() || have == null || have.isJsonNull()) {
                    continue;
                }
                boolean hit = false;
                for (JsonElement h : have.isJsonArray() ? have.getAsJsonArray() : wrapOne(have)) {
                    hit |= wanted.contains(str(h));
                }
                if (!hit) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Values of field key in the user's rows of table (for orders: paid ones only). */
    private Set<String> marked(String table, String key, JsonObject user) {
        Set<String> out = new HashSet<String>();
        for (JsonElement e : user == null ? new JsonArray() : rows(table)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r.get("uid")).equals(str(user.get("uid")))
                    && (!table.equals("orders") || str(r.get("payStatus")).equals("1"))) {
                out.add(str(r.get(key)));
            }
        }
        return out;
    }

    /** Copies of goods rows with purchased: whether the user has a paid order of the goods. */
    private List<JsonObject> bought(String table, List<JsonObject> rows, Req q) {
        if (!table.endsWith("goods")) {
            return rows;
        }
        Set<String> paid = marked("orders", "goodsId", q.user);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : rows) {
            JsonObject g = r.deepCopy();
            g.addProperty("purchased", paid.contains(str(r.get("goodsId"))));
            out.add(g);
        }
        return out;
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonElement e : rows(table)) {
            if (str(e.getAsJsonObject().get(field)).equals(norm(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userRow(String table, String field, Req q) {
        JsonObject row = find(table, field, need(q, field));
        if (row == null || !str(row.get("uid")).equals(str(login(q).get("uid")))) {
            throw new Bad("没有找到记录");
        }
        return row;
    }

    private int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : rows(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    // ---- small helpers

    private static String need(Req q, String name) {
        String v = q.get(name);
        if (v == null) {
            throw new Bad("缺少参数 " + name);
        }
        return v;
    }

    private static String param(String f) {
        return f.split("=")[0];
    }

    private static String field(String f) {
        return f.contains("=") ? f.split("=")[1] : f;
    }

    private static boolean contains(JsonObject row, JsonObject part) {
        for (Map.Entry<String, JsonElement> e : part.entrySet()) {
            if (!e.getValue().equals(row.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return str(a.get(field)).equals(str(b.get(field)));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonArray wrapOne(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    /** A parameter as JSON: an object/array when it is JSON text, a number or boolean when it reads as one. */
    private static JsonElement value(String s) {
        if (s.startsWith("{") || s.startsWith("[")) {
            try {
                return new JsonParser().parse(s);
            } catch (RuntimeException e) {
                return new JsonPrimitive(s);
            }
        }
        if (s.matches("-?(0|[1-9]\\d{0,17})(\\.\\d+)?")) {
            return new JsonPrimitive(new BigDecimal(s));
        }
        return s.equals("true") || s.equals("false") ? new JsonPrimitive(Boolean.valueOf(s)) : new JsonPrimitive(s);
    }

    /** Comparable text of a value: numbers without trailing zeros, null as "". */
    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? norm(e.getAsString()) : e.toString();
    }

    private static String norm(String s) {
        try {
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static void parseParams(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> list = into.get(k);
            if (list == null) {
                into.put(k, list = new ArrayList<String>());
            }
            list.add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private boolean serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(new File(dataDir, "files"), name);
        if (name.contains("..") || !f.isFile()) {
            return false;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = bytes.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", 2);
            from = Integer.parseInt(r[0].trim());
            if (r.length > 1 && !r[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(r[1].trim()));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return true;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range != null ? 206 : 200, to < from ? -1 : to - from + 1);
        OutputStream os = ex.getResponseBody();
        os.write(bytes, from, to - from + 1);
        os.close();
        return true;
    }
}
