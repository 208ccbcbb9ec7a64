/*
 * Serves two kinds of page from one HttpServer, started on the first baseUrl() call and kept in a
 * static field. Search pages keep the catalogue lines whose title, author and keywords contain
 * every lowercase query word, twenty results from the start offset. Watch pages are built from one
 * catalogue line. An empty q splits into one empty word, which every line contains, so it lists
 * the whole catalogue. A start past the end gives a page with no results.
 */
package com.ixdatec.alarmob.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the web search result pages and the YouTube watch pages the app reads, which can't be
 * reached here. Both are computed from the videos in web/catalogue.tsv and the query:
 * /search?q=..&start=.. gives up to 20 results (every query word in the title, author or keywords) in
 * the markup of a search result page; /youtube.com/watch?v=ID gives the video's VideoObject markup, or
 * 404. Runs on 127.0.0.1 at a free port from the first {@link #baseUrl()} until the JVM ends.
 */
public final class LocalWebServer {
   private static String baseUrl;

   /** Starts the server on first use and returns its base, e.g. http://127.0.0.1:40123. */
   public static synchronized String baseUrl() {
      if (baseUrl == null) {
         List<String[]> videos = catalogue();
         HttpServer[] server = new HttpServer[1];
         // Threads inherit daemon status: the server's threads, made from a daemon thread, don't
         // keep the JVM alive.
         Thread starter = new Thread(() -> {
            try {
               server[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
               throw new UncheckedIOException(e);
            }
            server[0].createContext("/search", exchange -> answer(exchange, 200, searchPage(videos, query(exchange))));
            server[0].createContext("/youtube.com/watch", exchange -> {
               String[] video = find(videos, query(exchange).get("v"));
               answer(exchange, video == null ? 404 : 200, video == null ? "<html><body>Not found</body></html>" : watchPage(video));
            });
            server[0].start();
         });
         starter.setDaemon(true);
         starter.start();
         try {
            starter.join();
         } catch (InterruptedException e) {
            throw new IllegalStateException(e);
         }
         baseUrl = "http://127.0.0.1:" + server[0].getAddress().getPort();
      }
      return baseUrl;
   }

   static String searchPage(List<String[]> videos, Map<String, String> query) {
      String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
      List<String[]> found = new ArrayList<>();
      for (String[] video : videos) {
         String text = (video[1] + " " + video[2] + " " + video[3]).toLowerCase(Locale.ROOT);
         boolean all = true;
         for (String word : words) all &= text.contains(word);
         if (all) found.add(video);
      }
      int start = Integer.parseInt(query.getOrDefault("start", "0"));
      StringBuilder page = new StringBuilder("<html><head><title>" + escape(query.getOrDefault("q", ""))
            + " - Search</title></head><body><div id=\"search\"><div id=\"rso\">\n");
      for (String[] video : found.subList(Math.min(start, found.size()), Math.min(start + 20, found.size()))) {
         page.append("<div><a href=\"https://www.youtube.com/watch?v=").append(video[0]).append("&amp;pp=sr\"><h3>")
               .append(escape(video[1])).append("</h3></a><div><cite>www.youtube.com</cite>");
         if (!video[2].isEmpty()) page.append("<span>").append(escape(video[2])).append("</span>");
         page.append("</div></div>\n");
      }
      return page.append("</div></div></body></html>").toString();
   }

   static String watchPage(String[] video) {
      return "<html><head><title>" + escape(video[1]) + "</title></head><body>"
            + "<div itemscope itemtype=\"http://schema.org/VideoObject\">"
            + "<meta itemprop=\"name\" content=\"" + escape(video[1]) + "\">"
            + "<span itemprop=\"author\" itemscope itemtype=\"http://schema.org/Person\"><link itemprop=\"name\" content=\""
            + escape(video[2]) + "\"></span>"
            + "<link itemprop=\"url\" href=\"https://www.youtube.com/watch?v=" + video[0] + "\">"
            + "</div></body></html>";
   }

   static List<String[]> catalogue() {
      List<String[]> videos = new ArrayList<>();
      try (BufferedReader in = new BufferedReader(new InputStreamReader(
            LocalWebServer.class.getResourceAsStream("/web/catalogue.tsv"), StandardCharsets.UTF_8))) {
         for (String line; (line = in.readLine()) != null; ) {
            if (!line.isEmpty() && !line.startsWith("#")) videos.add(line.split("\t", -1));
         }
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      return videos;
   }

   private static String[] find(List<String[]> videos, String id) {
      for (String[] video : videos) if (video[0].equals(id)) return video;
      return null;
   }

   private static Map<String, String> query(HttpExchange exchange) {
      Map<String, String> params = new HashMap<>();
      String raw = exchange.getRequestURI().getRawQuery();
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
         int eq = pair.indexOf('=');
         if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
      return params;
   }

   private static void answer(HttpExchange exchange, int status, String html) throws IOException {
      byte[] body = html.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
      exchange.sendResponseHeaders(status, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   private static String escape(String text) {
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
