/*
 * Stand-in for the app's server (every jsee-interface/... call of ApiService, and index/transf.do).
 * It is not part of the app: it runs as its own process and answers from the data file it is given
 * (stubs/server/data.json) and from what was posted to it.
 *
 * The app reaches it through the JVM's proxy settings only (-Dhttp.proxyHost/-Dhttp.proxyPort and
 * -Dhttps.proxyHost/-Dhttps.proxyPort pointing here): plain HTTP comes as absolute-form requests
 * ("POST http://www.report-search.example/jsee-interface/... HTTP/1.1"), https as
 * "CONNECT www.reports.example:443", answered with TLS from the key store given (a self-signed
 * certificate for www.reports.example and www.api-server.example, made with keytool).
 *
 * Serve:   java stubs/server/StubServer.java <port> <dataFile> [<keystore.p12> <storepass>]
 * Ensure:  java stubs/server/StubServer.java --start <port> <dataFile> <outDir>
 *          (used by the pom: reuses a server already on the port, else makes a
 *          key store in <outDir> and starts one in the background; then leases it for the calling
 *          Maven process and writes <outDir>/truststore.p12 (password changeit) trusting its
 *          certificate. A started server stops by itself once every Maven process that leased it
 *          has ended.)
 *
 * To add an interface: write a method taking a Request and returning the JSON text, and put it
 * into ROUTES under the request's path.
 */

import java.io.*;
import java.net.*;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.*;
import javax.net.ssl.*;

public class StubServer {

    /** Answers one request; returns the JSON text of the answer. */
    interface Handler {
        String handle(Request req) throws Exception;
    }

    /** Dispatch table: request path -> handler. */
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("/jsee-interface/user/person_center.do", StubServer::personCenter);
        ROUTES.put("/jsee-interface/cfs/get_cfs.do", StubServer::getCfs);
        ROUTES.put("/jsee-interface/stks/get_stkshareipoRank_list.do", StubServer::rankList);
        ROUTES.put("/jsee-interface/etv/get_etvl_list.do", StubServer::etvlList);
        ROUTES.put("/jsee-interface/company/search_company_list.do", StubServer::searchCompanyList);
        ROUTES.put("/index/transf.do", StubServer::transf);
        ROUTES.put("/jsee-interface/ocr/upload_file_img.do", StubServer::uploadFileImg);
        ROUTES.put("/jsee-interface/ocr/submit_report_info.do", StubServer::submitReportInfo);
        ROUTES.put("/jsee-interface/ocr/get_report_info.do", StubServer::getReportInfo);
    }

    /** The data file's content (a JSON object); handlers read it and may add to it. */
    static Map<String, Object> data;
    static Certificate certificate;
    static ServerSocket serverSocket;
    /** Maven processes that use this server; it stops once all have ended (none: runs on). */
    static final Set<Long> leases = new HashSet<>();

    // ------------------------------------------------------------------ interfaces

    /** Person centre of user_id: counts and the user's details. */
    static String personCenter(Request req) {
        Map<String, Object> user = user(req.param("user_id"));
        if (user == null) {
            return answer("1", "用户不存在", null);
        }
        Map<String, Object> u = new LinkedHashMap<>();
        for (String key : new String[]{"user_id", "user_name", "user_type", "user_level", "mobile", "city_id"}) {
            u.put(key, user.get(key));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("precount", user.get("precount"));
        info.put("dealcount", user.get("dealcount"));
        info.put("user", u);
        return answer("0", "", info);
    }

    /** Number of companies user_id collected. */
    static String getCfs(Request req) {
        Map<String, Object> user = user(req.param("user_id"));
        if (user == null) {
            return answer("1", "用户不存在", null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("CFSnum", String.valueOf(list(user, "collections").size()));
        return answer("0", "", info);
    }

    /** The sponsor ranking list. */
    static String rankList(Request req) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("stkshareipoRankList", list(data, "stkshareipoRankList"));
        return answer("0", "", info);
    }

    /** Tracked companies, filtered by citycode, sx_comtype (board) and comname when given. */
    static String etvlList(Request req) {
        String city = req.param("citycode");
        String board = req.param("sx_comtype");
        String name = req.param("comname");
        List<Object> found = new ArrayList<>();
        for (Object o : list(data, "companies")) {
            Map<String, Object> c = map(o);
            if (!city.isEmpty() && !city.equals(c.get("citycode"))) continue;
            if (!board.isEmpty() && !board.equals(c.get("sx_comtype"))) continue;
            if (!name.isEmpty() && !String.valueOf(c.get("comname")).contains(name)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"comcode", "comname", "regaddress", "cityname", "founddate", "citycode", "sx_comtype"}) {
                row.put(key, c.get(key));
            }
            found.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("etvl_list", found);
        return answer("0", "", info);
    }

    /** Companies whose name holds the keywords, one page (page_no from 1, page_size). */
    static String searchCompanyList(Request req) {
        String keywords = req.param("keywords");
        if (keywords.isEmpty()) {
            return answer("1", "请输入关键词", null);
        }
        int pageNo, pageSize;
        try {
            pageNo = req.param("page_no").isEmpty() ? 1 : Integer.parseInt(req.param("page_no"));
            pageSize = req.param("page_size").isEmpty() ? 10 : Integer.parseInt(req.param("page_size"));
        } catch (NumberFormatException e) {
            return answer("1", "分页参数错误", null);
        }
        if (pageNo < 1 || pageSize < 1) {
            return answer("1", "分页参数错误", null);
        }
        List<Object> matches = new ArrayList<>();
        for (Object o : list(data, "companies")) {
            Map<String, Object> c = map(o);
            if (String.valueOf(c.get("comname")).contains(keywords)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"comname", "customerno", "regaddress"}) {
                    row.put(key, c.get(key));
                }
                matches.add(row);
            }
        }
        long from = (long) (pageNo - 1) * pageSize;
        List<Object> page = from >= matches.size() ? new ArrayList<>()
                : matches.subList((int) from, (int) Math.min(matches.size(), from + pageSize));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("total", matches.size());
        info.put("companyList", page);
        return answer("0", "", info);
    }

    /** Page areas for the user_id posted, by that user's type; a Result (status, msg, data). */
    static String transf(Request req) {
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> user = user(req.param("user_id"));
        if (user == null) {
            result.put("status", 1);
            result.put("msg", req.param("user_id").isEmpty() ? "缺少参数user_id" : "用户不存在");
            return Json.write(result);
        }
        Map<String, Object> areas = map(data.get("pageAreas"));
        Object list = areas.get(String.valueOf(user.get("user_type")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageAreaInfoList", list == null ? new ArrayList<>() : list);
        result.put("status", 0);
        result.put("msg", "");
        result.put("data", d);
        return Json.write(result);
    }

    /**
     * The figures the app reads from a recognised statement, with the labels that name them on it,
     * by statement kind (finacial_type): 1 balance sheet, 2 income statement, 3 cash flow.
     */
    static final String[][] OCR_FIGURES = {
            {"1", "final_total_assets", "资产总计"},
            {"1", "final_net_worth", "净资产"},
            {"1", "final_total_liabilities", "负债总计|负债合计"},
            {"2", "current_income", "营业收入"},
            {"2", "current_total_profits", "利润总额"},
            {"2", "current_net_profit", "净利润"},
            {"3", "current_cash_flow", "净现金流量|现金及现金等价物净增加额"},
    };

    /**
     * Photo upload, a plain stand-in for recognition: the figures of the statement kind
     * finacial_type are read where the uploaded file holds them as text ("资产总计: 1,234.50").
     * result_info has all seven figures ("" for the other kinds) and ocr_json, what was read.
     */
    static String uploadFileImg(Request req) {
        Part file = req.part("base_image_value");
        String kind = req.param("finacial_type");
        if (file == null || file.body.length == 0) {
            return answer("1", "请上传报表图片", null);
        }
        if (!kind.matches("[123]")) {
            return answer("1", "报表类型错误", null);
        }
        String text = file.text();
        Map<String, Object> info = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        for (String[] figure : OCR_FIGURES) {
            String value = "";
            if (figure[0].equals(kind)) {
                java.util.regex.Matcher m = java.util.regex.Pattern
                        .compile("(" + figure[2] + ")\\s*[:：]?\\s*(-?\\d[\\d,]*(?:\\.\\d+)?)").matcher(text);
                if (!m.find()) {
                    return answer("1", "未能识别出报表数据", null);
                }
                value = m.group(2);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", m.group(1));
                item.put("key", figure[1]);
                item.put("value", value);
                items.add(item);
            }
            info.put(figure[1], value);
        }
        Map<String, Object> ocr = new LinkedHashMap<>();
        ocr.put("file_name", file.filename == null ? "" : file.filename);
        ocr.put("report_type", req.param("report_type"));
        ocr.put("finacial_type", kind);
        ocr.put("items", items);
        info.put("ocr_json", ocr);
        return answer("0", "", info);
    }

    /** The fields a submitted report must have, with the message for a missing one. */
    static final String[][] REPORT_FIELDS = {
            {"chinesename", "缺少公司名称"},
            {"custno", "缺少公司编号, 请搜索选择公司"},
            {"publicdate", "缺少开始时间"},
            {"enddate", "缺少截止时间"},
            {"reporttype", "缺少报表时间类型"},
            {"curincome", "缺少营业收入"},
            {"curtotalprofit", "缺少利润总额"},
            {"curnetprofit", "缺少净利润"},
            {"endtotleamt", "缺少资产总计"},
            {"endnetamt", "缺少净资产"},
            {"totalliabilities", "缺少负债总计"},
    };

    /** Report submit: checks the required fields, then keeps every posted field under "reports". */
    static String submitReportInfo(Request req) {
        for (String[] field : REPORT_FIELDS) {
            if (req.param(field[0]).trim().isEmpty()) {
                return answer("1", field[1], null);
            }
        }
        List<Object> reports = list(data, "reports");
        data.put("reports", reports);
        Map<String, Object> report = new LinkedHashMap<>(req.params);
        report.put("report_id", String.valueOf(reports.size() + 1));
        reports.add(report);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("report_id", report.get("report_id"));
        return answer("0", "", info);
    }

    /** The reports kept for the company custno. */
    static String getReportInfo(Request req) {
        String custno = req.param("custno");
        if (custno.isEmpty()) {
            return answer("1", "缺少公司编号", null);
        }
        List<Object> found = new ArrayList<>();
        for (Object o : list(data, "reports")) {
            if (custno.equals(map(o).get("custno"))) found.add(o);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("reportList", found);
        return answer("0", "", info);
    }

    // ------------------------------------------------------------------ helpers for the interfaces

    /** The usual answer: err_msg, result_code ("0" on success) and result_info. */
    static String answer(String code, String msg, Object info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_msg", msg);
        m.put("result_code", code);
        m.put("result_info", info == null ? new LinkedHashMap<>() : info);
        return Json.write(m);
    }

    static Map<String, Object> user(String userId) {
        for (Object o : list(data, "users")) {
            if (!userId.isEmpty() && userId.equals(map(o).get("user_id"))) return map(o);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        Object o = m.get(key);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    // ------------------------------------------------------------------ requests

    /** One part of a multipart body. */
    static class Part {
        String name;
        String filename;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    static class Request {
        String method;
        String host;
        String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** Query and url-encoded form fields, and the text of multipart parts without a file. */
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        byte[] body = new byte[0];

        /** The parameter's value, "" when absent. */
        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The multipart part of that name, or null. */
        Part part(String name) {
            for (Part p : parts) if (name.equals(p.name)) return p;
            return null;
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }
    }

    static void readQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void readMultipart(Request req, String boundary) {
        byte[] b = req.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            for (String line : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                }
            }
            part.body = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            req.parts.add(part);
            if (part.filename == null && part.name != null) req.params.put(part.name, part.text());
            pos = next;
        }
    }

    static String attribute(String header, String name) {
        int i = header.indexOf("; " + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 4;
        int to = header.indexOf('"', from);
        return to < 0 ? null : header.substring(from, to);
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.UTF_8);
    }

    static byte[] readBody(InputStream in, Request req) throws IOException {
        if (req.header("transfer-encoding").equalsIgnoreCase("chunked")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) break;
                    }
                    break;
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
            return out.toByteArray();
        }
        String length = req.header("content-length");
        return length.isEmpty() ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    // ------------------------------------------------------------------ connections

    static void serveConnection(Socket socket, String tlsHost) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] first = line.split(" ");
                if (first.length < 3) return;
                Request req = new Request();
                req.method = first[0];
                String target = first[1];
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) req.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                if (req.method.equals("CONNECT")) {
                    if (certificate == null) {
                        respond(out, 502, "text/plain", "no key store".getBytes(StandardCharsets.UTF_8), false);
                        return;
                    }
                    // Unlike a forwarding HTTP proxy, which opens a tunnel to the named host and
                    // relays bytes both ways, this answers 200 and then ends TLS itself on the
                    // same socket. Every CONNECT target is therefore served by these handlers,
                    // with this key store's certificate.
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
                    byte[] early = new byte[in.available()];
                    in.readNBytes(early, 0, early.length);
                    // The BufferedInputStream may already hold the start of the client's TLS
                    // handshake, read past the CONNECT headers. Those bytes are passed in as the
                    // consumed stream so the SSLSocket reads them first; the recursive call then
                    // serves the decrypted requests, with the CONNECT host standing in for the
                    // Host header.
                    SSLSocket tls = (SSLSocket) sslFactory.createSocket(s, new ByteArrayInputStream(early), true);
                    tls.setUseClientMode(false);
                    serveConnection(tls, host);
                    return;
                }
                req.body = readBody(in, req);
                String query = null;
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    URI uri = URI.create(target);
                    req.host = uri.getHost();
                    req.path = uri.getRawPath();
                    query = uri.getRawQuery();
                } else {
                    req.host = tlsHost != null ? tlsHost : req.header("host").replaceAll(":\\d+$", "");
                    int q = target.indexOf('?');
                    req.path = q < 0 ? target : target.substring(0, q);
                    query = q < 0 ? null : target.substring(q + 1);
                }
                readQuery(query, req.params);
                String type = req.header("content-type");
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    readQuery(new String(req.body, StandardCharsets.UTF_8), req.params);
                } else if (type.startsWith("multipart/")) {
                    int b = type.indexOf("boundary=");
                    if (b >= 0) readMultipart(req, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
                }
                boolean close = req.header("connection").equalsIgnoreCase("close");
                dispatch(req, out, close);
                if (close) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    static void dispatch(Request req, OutputStream out, boolean close) throws IOException {
        if (req.path.startsWith("/__stub/")) {
            admin(req, out, close);
            return;
        }
        // Routing uses the path only. The host taken from the request line, the Host header or the
        // CONNECT target is only printed in the log, so the same path on any host reaches the same
        // handler.
        Handler handler = ROUTES.get(req.path);
        if (handler == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("err_msg", "no such interface: " + req.path);
            m.put("result_code", "404");
            respond(out, 404, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8), close);
            return;
        }
        String body;
        try {
            synchronized (StubServer.class) {
                body = handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            respond(out, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), close);
            return;
        }
        System.out.println(req.method + " " + req.host + req.path + " " + req.params.keySet());
        respond(out, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), close);
    }

    /** Requests for the server itself (asked of 127.0.0.1 directly): lease, cert. */
    static void admin(Request req, OutputStream out, boolean close) throws IOException {
        String what = req.path.substring("/__stub/".length());
        switch (what) {
            case "lease":
                synchronized (leases) {
                    if (serverSocket.isClosed()) {
                        respond(out, 503, "text/plain", new byte[0], true);
                        return;
                    }
                    leases.add(Long.parseLong(req.param("pid")));
                }
                respond(out, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8), close);
                break;
            case "cert":
                byte[] der = new byte[0];
                try {
                    if (certificate != null) der = certificate.getEncoded();
                } catch (Exception e) {
                    throw new IOException(e);
                }
                respond(out, 200, "application/pkix-cert", der, close);
                break;
            default:
                respond(out, 404, "text/plain", new byte[0], close);
        }
    }

    static void respond(OutputStream out, int code, String type, byte[] body, boolean close) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + (close ? "Connection: close\r\n" : "")
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    static SSLSocketFactory sslFactory;

    static void serve(int port, Path dataFile, String keystore, String pass) throws Exception {
        data = StubServer.map(Json.read(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
        if (keystore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass.toCharArray());
            }
            certificate = ks.getCertificate(ks.aliases().nextElement());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            sslFactory = ssl.getSocketFactory();
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        System.out.println("stub server on 127.0.0.1:" + port + " data " + dataFile);
        Thread watch = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (leases) {
                    if (leases.isEmpty()) continue;
                    leases.removeIf(pid -> !ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false));
                    if (leases.isEmpty()) {
                        System.out.println("every lease has ended, stopping");
                        try {
                            serverSocket.close();
                        } catch (IOException ignored) {
                        }
                        System.exit(0);
                    }
                }
            }
        });
        watch.setDaemon(true);
        watch.start();
        while (true) {
            Socket s;
            try {
                s = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> serveConnection(s, null));
            t.setDaemon(true);
            t.start();
        }
    }

    // ------------------------------------------------------------------ start for a build

    /** This program's source file (it is run by the java source launcher). */
    static String sourceFile() {
        return System.getProperty("jdk.launcher.sourcefile", "stubs/server/StubServer.java");
    }

    static String get(int port, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
        } catch (IOException e) {
            return null;
        }
    }

    static void ensure(int port, Path dataFile, Path outDir, long owner) throws Exception {
        Files.createDirectories(outDir);
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Path lockFile = Paths.get(System.getProperty("java.io.tmpdir"), "stub-server-" + port + ".lock");
        try (FileChannel ch = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
             FileLock lock = ch.lock()) {
            // a server already on the port is reused; else one is started with a new key store
            if (get(port, "/__stub/lease?pid=" + owner) == null) {
                Path ks = outDir.resolve("server.p12");
                Files.deleteIfExists(ks);
                run("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=www.reports.example",
                        "-ext", "SAN=dns:www.reports.example,dns:www.api-server.example", "-keystore", ks.toString(),
                        "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit");
                ProcessBuilder pb = new ProcessBuilder(java, sourceFile(), String.valueOf(port), dataFile.toAbsolutePath().toString(), ks.toString(), "changeit");
                pb.redirectErrorStream(true);
                pb.redirectOutput(ProcessBuilder.Redirect.appendTo(outDir.resolve("server.log").toFile()));
                pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                Process p = pb.start();
                for (int i = 0; i < 300 && p.isAlive() && get(port, "/__stub/cert") == null; i++) Thread.sleep(100);
                if (get(port, "/__stub/lease?pid=" + owner) == null) {
                    throw new IllegalStateException("stub server did not start, see " + outDir.resolve("server.log"));
                }
            }
            Path der = outDir.resolve("server.der");
            String cert = get(port, "/__stub/cert");
            if (cert == null || cert.isEmpty()) throw new IllegalStateException("no certificate from the stub server");
            Files.write(der, cert.getBytes(StandardCharsets.ISO_8859_1));
            Path trust = outDir.resolve("truststore.p12");
            Files.deleteIfExists(trust);
            run("keytool", "-importcert", "-noprompt", "-alias", "stub", "-file", der.toString(),
                    "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
            System.out.println("stub server on 127.0.0.1:" + port + ", trust store " + trust);
        }
    }

    static void run(String... cmd) throws Exception {
        Path keytool = Paths.get(System.getProperty("java.home"), "bin", cmd[0]);
        if (Files.isExecutable(keytool)) cmd[0] = keytool.toString();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + ": " + outText);
    }

    public static void main(String[] args) throws Exception {
        if (args.length >= 4 && args[0].equals("--start")) {
            long owner = ProcessHandle.current().parent().map(ProcessHandle::pid).orElse(ProcessHandle.current().pid());
            ensure(Integer.parseInt(args[1]), Paths.get(args[2]), Paths.get(args[3]), owner);
            return;
        }
        if (args.length != 2 && args.length != 4) {
            System.err.println("usage: java StubServer.java <port> <dataFile> [<keystore.p12> <storepass>]\n"
                    + "       java StubServer.java --start <port> <dataFile> <outDir>");
            System.exit(2);
        }
        serve(Integer.parseInt(args[0]), Paths.get(args[1]), args.length == 4 ? args[2] : null, args.length == 4 ? args[3] : null);
    }

    // ------------------------------------------------------------------ JSON

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Long/Double. */
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object read(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.space();
            if (j.i != j.s.length()) throw j.error("trailing text");
            return v;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw error("end of text");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    space();
                    String k = string();
                    space();
                    if (s.charAt(i++) != ':') throw error("':' expected");
                    m.put(k, value());
                    space();
                    char d = s.charAt(i++);
                    if (d == '}') return m;
                    if (d != ',') throw error("',' expected");
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    space();
                    char d = s.charAt(i++);
                    if (d == ']') return l;
                    if (d != ',') throw error("',' expected");
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error("value expected");
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.valueOf(n) : (Object) Long.valueOf(n);
        }

        private String string() {
            if (s.charAt(i) != '"') throw error("string expected");
            StringBuilder sb = new StringBuilder();
            i++;
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof Collection) {
                sb.append('[');
                boolean first = true;
                for (Object o : (Collection<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                String str = v.toString();
                sb.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                            else sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
