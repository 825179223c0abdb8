/*
 * Stand-in for the two online novel sources' servers, which cannot be reached here. It answers
 * from novels.json beside it, on this machine only, and computes every answer: store pages,
 * categories, rankings, paged book lists, book detail, chapter lists, chapter text and search.
 * Source one lives under /one (JSON wrapped in "data", "errors" for an unknown id), source two
 * under /two (plain JSON, 404 for an unknown id). Any *.png path is the placeholder cover.
 */
package novelserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Reads the book data and the placeholder image from resources in the constructor; once start has
 * run, each request goes to sourceOne or sourceTwo by its path prefix. Both build their answers by
 * filtering, sorting and paging the loaded books at fixed page sizes. A null answer, or any
 * runtime exception while answering, such as a missing parameter or a page that is not a number,
 * becomes a 404 with a small JSON error body. Chapter lists and chapter text are generated from
 * each book's chapter count and the shared name and paragraph lists, not stored per chapter.
 */
public class NovelServer {
    static final int LIST_PAGE = 6, SEARCH_PAGE = 10, RANK_PAGE = 10, CHAPTER_PAGE = 20;
    private static final String[] RANK_KEYS = {"clicks", "reads", "heat", "fans", "votes"};

    private final JSONObject data;
    private final byte[] cover;
    private HttpServer server;

    public NovelServer() throws IOException {
        try (InputStream json = NovelServer.class.getResourceAsStream("novels.json");
             InputStream png = NovelServer.class.getResourceAsStream("cover.png")) {
            data = JSON.parseObject(new String(json.readAllBytes(), StandardCharsets.UTF_8));
            cover = png.readAllBytes();
        }
    }

    /**
     * Starts on this machine, on port 8090 where the sources' default addresses point, or on a free
     * port when 8090 is taken; returns its base address, such as http://127.0.0.1:8090.
     */
    public String start() throws IOException {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        } catch (java.net.BindException e) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Object answer;
        try {
            if (path.endsWith(".png")) {
                send(exchange, 200, "image/png", cover);
                return;
            }
            answer = path.startsWith("/one/") ? sourceOne(path.substring(4), q, host) : sourceTwo(path.substring(4), q);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- source one ----

    private Object sourceOne(String path, Map<String, String> q, String host) {
        List<JSONObject> books = list("one", "books");
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        switch (path) {
            case "/store": {
                String channel = q.get("channel");
                List<JSONObject> inChannel = filter(books, b -> channel.equals(category(b).getString("type")));
                List<JSONObject> byScore = sorted(inChannel, "score");
                JSONArray sections = new JSONArray();
                if (page == 1) {
                    sections.add(section("精品推荐", byScore.subList(0, 4), host));
                    JSONArray ranks = new JSONArray();
                    ranks.add(oneBooks(byScore.subList(0, 3), host));
                    ranks.add(oneBooks(byScore.subList(3, 6), host));
                    sections.add(new JSONObject().fluentPut("title", "排行榜").fluentPut("ranks", ranks));
                    sections.add(section("新书速递", inChannel.subList(inChannel.size() - 4, inChannel.size()), host));
                } else {
                    sections.add(section("完本精选", filter(inChannel, b -> "完结".equals(b.getString("status"))), host));
                    sections.add(section("连载热读", filter(inChannel, b -> "连载".equals(b.getString("status"))), host));
                    sections.add(section("猜你喜欢", byScore.subList(byScore.size() - 4, byScore.size()), host));
                }
                return wrap(new JSONObject().fluentPut("sections", sections));
            }
            case "/categories": {
                Map<String, JSONArray> groups = new java.util.LinkedHashMap<>();
                for (JSONObject c : filter(list("one", "categories"), c -> c.getString("type").equals(q.get("type")))) {
                    groups.computeIfAbsent(c.getString("group"), g -> new JSONArray()).add(new JSONObject()
                            .fluentPut("title", c.getString("title")).fluentPut("category_id", c.getString("id"))
                            .fluentPut("category_type", c.getString("type")).fluentPut("image_link", host + "/category/" + c.getString("id") + ".png"));
                }
                JSONArray categoryList = new JSONArray();
                groups.forEach((title, items) -> categoryList.add(new JSONObject().fluentPut("title", title).fluentPut("list", items)));
                return wrap(new JSONObject().fluentPut("category_list", categoryList));
            }
            case "/books": {
                // An id that names no category is the whole library.
                String id = q.get("id");
                boolean isCategory = list("one", "categories").stream().anyMatch(c -> c.getString("id").equals(id));
                List<JSONObject> found = isCategory ? filter(books, b -> id.equals(b.getString("category"))) : books;
                return wrap(new JSONObject().fluentPut("books", oneBooks(page(found, page, LIST_PAGE), host))
                        .fluentPut("has_more", page * LIST_PAGE < found.size()));
            }
            case "/search": {
                List<JSONObject> found = filter(books, matches(q.get("keyword")));
                JSONArray items = new JSONArray();
                for (JSONObject b : page(found, page, SEARCH_PAGE)) {
                    items.add(oneBook(b, host).fluentPut("show_type", "0").fluentPut("sub_title", b.getString("intro")));
                }
                return wrap(new JSONObject().fluentPut("books", items));
            }
        }
        JSONObject book = byId(books, q.get(path.equals("/book") ? "id" : "book_id"));
        if (book == null) {
            return new JSONObject().fluentPut("errors", new JSONObject().fluentPut("title", "书籍不存在"));
        }
        int count = book.getIntValue("chapters");
        switch (path) {
            case "/book":
                return wrap(new JSONObject().fluentPut("book", oneBook(book, host)
                        .fluentPut("intro", book.getString("intro"))
                        .fluentPut("category_over_words", category(book).getString("title") + " | " + book.getString("status"))
                        .fluentPut("chapter_list_desc", "最新：" + chapterTitle(count))
                        .fluentPut("update_time_desc", "共" + count + "章")));
            case "/chapters": {
                JSONArray chapters = new JSONArray();
                for (int n = 1; n <= count; n++) {
                    chapters.add(new JSONObject().fluentPut("id", String.valueOf(n)).fluentPut("title", chapterTitle(n)));
                }
                return wrap(new JSONObject().fluentPut("chapter_lists", chapters));
            }
            case "/chapter": {
                int n = Integer.parseInt(q.get("chapter_id"));
                if (n < 1 || n > count) {
                    return new JSONObject().fluentPut("errors", new JSONObject().fluentPut("title", "章节不存在"));
                }
                return wrap(new JSONObject().fluentPut("content", chapterText(book, n)));
            }
        }
        return null;
    }

    private JSONObject section(String title, List<JSONObject> books, String host) {
        return new JSONObject().fluentPut("title", title).fluentPut("books", oneBooks(books, host));
    }

    private JSONArray oneBooks(List<JSONObject> books, String host) {
        return books.stream().map(b -> oneBook(b, host)).collect(Collectors.toCollection(JSONArray::new));
    }

    private JSONObject oneBook(JSONObject b, String host) {
        return new JSONObject().fluentPut("id", b.getString("id")).fluentPut("title", b.getString("title"))
                .fluentPut("author", b.getString("author")).fluentPut("score", b.getString("score"))
                .fluentPut("image_link", host + "/cover/" + b.getString("id") + ".png");
    }

    // ---- source two ----

    private Object sourceTwo(String path, Map<String, String> q) {
        List<JSONObject> books = list("two", "books");
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        String[] parts = path.split("/");
        if (path.startsWith("/rk/")) {
            List<JSONObject> ranked = sorted(books, RANK_KEYS[(Integer.parseInt(parts[2]) - 1) % RANK_KEYS.length]);
            return twoBooks(page(ranked, page, RANK_PAGE));
        }
        if (path.startsWith("/fl/")) {
            return twoBooks(page(filter(books, b -> parts[2].equals(b.getString("category"))), page, RANK_PAGE));
        }
        if (path.equals("/categories")) {
            return list("two", "categories").stream().map(c -> new JSONObject().fluentPut("title", c.getString("title"))
                    .fluentPut("category_id", "/fl/" + c.getString("id") + "/0").fluentPut("category_type", "")
                    .fluentPut("image_link", "/category/" + c.getString("id") + ".png")).collect(Collectors.toList());
        }
        if (path.equals("/search")) {
            return twoBooks(page(filter(books, matches(q.get("keyword"))), page, SEARCH_PAGE));
        }
        JSONObject book = byId(books, parts.length > 2 ? parts[2] : null);
        if (book == null) {
            return null;
        }
        int count = book.getIntValue("chapters");
        if (path.startsWith("/book/")) {
            return twoBook(book).fluentPut("status", book.getString("status"))
                    .fluentPut("lastChapter", chapterTitle(count)).fluentPut("updateTime", "共" + count + "章");
        }
        if (path.startsWith("/chapters/")) {
            List<JSONObject> chapters = new ArrayList<>();
            for (int n = 1; n <= count; n++) {
                chapters.add(new JSONObject().fluentPut("id", String.valueOf(n)).fluentPut("title", chapterTitle(n)));
            }
            if ("1".equals(q.get("sort"))) {
                java.util.Collections.reverse(chapters);
            }
            return new JSONObject().fluentPut("total", count).fluentPut("pageSize", CHAPTER_PAGE)
                    .fluentPut("maxPage", (count + CHAPTER_PAGE - 1) / CHAPTER_PAGE).fluentPut("chapters", page(chapters, page, CHAPTER_PAGE));
        }
        if (path.startsWith("/chapter/")) {
            int n = Integer.parseInt(parts[3]);
            return n < 1 || n > count ? null : new JSONObject().fluentPut("content", chapterText(book, n));
        }
        return null;
    }

    private JSONObject twoBooks(List<JSONObject> books) {
        return new JSONObject().fluentPut("bookList", books.stream().map(this::twoBook).collect(Collectors.toList()));
    }

    private JSONObject twoBook(JSONObject b) {
        return new JSONObject().fluentPut("id", b.getString("id")).fluentPut("bookName", b.getString("title"))
                .fluentPut("authorName", b.getString("author")).fluentPut("description", b.getString("intro"))
                .fluentPut("imgUrl", "/cover/" + b.getString("id") + ".png");
    }

    // ---- shared ----

    private String chapterTitle(int n) {
        JSONArray names = data.getJSONArray("chapterNames");
        return "第" + n + "章 " + names.getString((n - 1) % names.size());
    }

    /** The chapter's title, then the paragraphs three times over, starting at a place that the chapter number picks. */
    private String chapterText(JSONObject book, int n) {
        JSONArray paragraphs = data.getJSONArray("paragraphs");
        StringBuilder text = new StringBuilder(chapterTitle(n)).append("\n");
        for (int i = 0; i < paragraphs.size() * 3; i++) {
            text.append("　　").append(paragraphs.getString((n + i) % paragraphs.size())).append("\n");
        }
        return text.append("（").append(book.getString("title")).append(" 第").append(n).append("章完）").toString();
    }

    private JSONObject category(JSONObject book) {
        return byId(list("one", "categories"), book.getString("category"));
    }

    private static Predicate<JSONObject> matches(String keyword) {
        return b -> !keyword.isEmpty() && (b.getString("title").contains(keyword) || b.getString("author").contains(keyword));
    }

    private List<JSONObject> list(String source, String key) {
        return data.getJSONObject(source).getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONObject byId(List<JSONObject> items, String id) {
        return items.stream().filter(b -> b.getString("id").equals(id)).findFirst().orElse(null);
    }

    private static List<JSONObject> filter(List<JSONObject> items, Predicate<JSONObject> keep) {
        return items.stream().filter(keep).collect(Collectors.toList());
    }

    private static List<JSONObject> sorted(List<JSONObject> items, String key) {
        return items.stream().sorted(Comparator.comparing((JSONObject b) -> b.getDoubleValue(key)).reversed()).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min((page - 1) * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }

    private static JSONObject wrap(JSONObject data) {
        return new JSONObject().fluentPut("data", data);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
