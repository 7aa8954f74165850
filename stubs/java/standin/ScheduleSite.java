// Stand-in for the TV schedule site (tv.burrp.com) and the image search service
// (ajax.googleapis.com/ajax/services/search/images) that the app's URLs name: a loopback HTTP server
// that builds every page, JSON answer and placeholder image from site-data.txt and the request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Serves schedule pages, a sitemap, a search by show type and a JSON image search on loopback, all
 * built from site-data.txt, which the static block reads once into languages, explore, channels
 * and shows before any request. answer splits the raw request text into path segments and query
 * values. It sends image paths to image and every other first segment to a page builder. Any
 * RuntimeException, such as an unknown channel id, an unparsable number or a missing q value,
 * becomes a 404 page. programme is the shared core: it takes the first day line whose weekday
 * ranges cover the date and turns its TIME=Show slots into Airings in India's zone, which the
 * channel, show and search pages all read.
 */
public class ScheduleSite {
	static final String HOST = "http://tv.burrp.com";
	static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH);

	/** A channel; days holds its programme lines as {weekdays, "TIME=Show;..."}. */
	record Channel(String id, String slug, String language, String name, String category, List<String[]> days) {}

	record Airing(ZonedDateTime start, Channel channel, String show) {}

	static final Map<String, String> languages = new HashMap<>();
	static final List<String> explore = new ArrayList<>();
	static final List<Channel> channels = new ArrayList<>();
	/** Show name to its data line: show|Name|Show Type|Genre|Key=Value;...|pictures|synopsis. */
	static final Map<String, String[]> shows = new LinkedHashMap<>();

	static {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(ScheduleSite.class.getResourceAsStream("site-data.txt"), StandardCharsets.UTF_8))) {
			String category = "", line;
			while ((line = r.readLine()) != null) {
				String[] f = line.split("\\|", -1);
				switch (f[0]) {
					case "language" -> languages.put(f[1], f[2]);
					case "explore" -> explore.add(f[1]);
					case "category" -> category = f[1];
					case "channel" -> channels.add(new Channel(f[1], f[2], f[3], f[4], category, new ArrayList<>()));
					case "day" -> channel(f[1]).days().add(new String[] {f[2], f[3]});
					case "show" -> shows.put(f[1], f);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ScheduleSite::answer);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		InetSocketAddress a = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123).getAddress();
		System.out.println("Schedule site stand-in on " + a.getHostString() + ":" + a.getPort());
	}

	static void answer(HttpExchange x) throws IOException {
		// The request's own text: "//channel/..." would parse as a URI with a host named "channel".
		String[] u = x.getRequestURI().toString().split("\\?", 2);
		String path = u[0].replaceAll("/+", "/");
		String[] p = path.substring(1).split("/");
		Map<String, String> q = new HashMap<>();
		for (String pair : u.length > 1 ? u[1].split("&") : new String[0])
			q.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
		int status = 200;
		String type = "text/html; charset=utf-8";
		byte[] body;
		try {
			// Logos, thumbnails and pictures are plain images of the size their names end in.
			Matcher image = Pattern.compile("^/(logos|thumbs|pictures)/.+-(\\d+)x(\\d+)\\.(gif|png|jpg)$").matcher(path);
			if (image.find()) {
				type = "image/" + image.group(4).replace("jpg", "jpeg");
				body = image(image.group(4), path, Integer.parseInt(image.group(2)), Integer.parseInt(image.group(3)));
			} else {
				body = (switch (p[0]) {
					case "channels.html" -> channelsPage();
					case "sitemap.html" -> sitemap();
					case "search.html" -> searchPage(q.get("type"), q.getOrDefault("l", ""), Integer.parseInt(q.getOrDefault("pageno", "0")));
					case "channel" -> channelPage(channel(p[2]), p.length > 3 ? day(p[3]) : LocalDate.now(INDIA));
					case "show" -> showPage(channel(p[2]), day(p[3]), Integer.parseInt(p[4]));
					case "ajax" -> imageSearch(q.get("q"), Integer.parseInt(q.getOrDefault("start", "0")), Integer.parseInt(q.getOrDefault("rsz", "4")));
					default -> throw new IllegalArgumentException(path);
				}).getBytes(StandardCharsets.UTF_8);
				type = p[0].equals("ajax") ? "application/json" : type;
			}
		} catch (RuntimeException e) {
			status = 404;
			type = "text/html; charset=utf-8";
			body = "<html><body>Page not found</body></html>".getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	static Channel channel(String id) {
		return channels.stream().filter(c -> c.id().equals(id)).findFirst().orElseThrow();
	}

	/** The day (in India) that a day number names: a time in ms, such as that day's midnight. */
	static LocalDate day(String ms) {
		return Instant.ofEpochMilli(Long.parseLong(ms)).atZone(INDIA).toLocalDate();
	}

	static long ms(LocalDate day) {
		return day.atStartOfDay(INDIA).toInstant().toEpochMilli();
	}

	static String date(TemporalAccessor t, String pattern) {
		return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).format(t);
	}

	static String slug(String name) {
		return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
	}

	static String dayUrl(Channel c, LocalDate day) {
		return HOST + "/channel/" + c.slug() + "/" + c.id() + "/" + ms(day);
	}

	static String showUrl(Airing a) {
		return HOST + "/show/" + slug(a.show()) + "/" + a.channel().id() + "/" + ms(a.start().toLocalDate()) + "/" + a.start().toLocalTime().toSecondOfDay() / 60;
	}

	static String logo(Channel c) {
		return "/logos/" + c.slug() + "-106x75.gif";
	}

	static String thumb(String show) {
		return HOST + "/thumbs/" + slug(show) + "-110x140.png";
	}

	/** The time cell's start as the site marks it up (7:30<sup class="ap">PM), then the given text. */
	static String from(Airing a, String then) {
		String t = a.start().format(TIME);
		return "<td class=\"resultTime\"><b class=\"from\">" + t.substring(0, t.length() - 2) + "<sup class=\"ap\">" + t.substring(t.length() - 2) + then;
	}

	static boolean onDay(String days, LocalDate day) {
		for (String range : days.replace("Daily", "Mon-Sun").split(",")) {
			String[] ends = range.split("-");
			int n = day.getDayOfWeek().getValue();
			if (n >= weekday(ends[0]) && n <= weekday(ends[ends.length - 1]))
				return true;
		}
		return false;
	}

	static int weekday(String name) {
		return "MonTueWedThuFriSatSun".indexOf(name) / 3 + 1;
	}

	/** A channel's shows on a day, in order; empty when the channel has no programme for it. */
	static List<Airing> programme(Channel c, LocalDate day) {
		List<Airing> list = new ArrayList<>();
		for (String[] d : c.days())
			if (list.isEmpty() && onDay(d[0], day))
				for (String slot : d[1].split(";"))
					list.add(new Airing(day.atTime(LocalTime.parse(slot.split("=")[0], TIME)).atZone(INDIA), c, slot.split("=")[1]));
		return list;
	}

	static String channelsPage() {
		String page = "<html><head><title>All Channels</title></head><body>\n<h1>All Channels</h1>\n<fieldset>", category = null;
		for (Channel c : channels) {
			if (!c.category().equals(category))
				page += (category == null ? "" : "</fieldset>\n<fieldset>") + "<legend class=\"channelCategory\">" + (category = c.category()) + "</legend>\n";
			page += "<a class=\"channelLogoBox\" href=\"/channel/%s/%s/\" title=\"%s\"><img src=\"%s\" alt=\"%3$s\"></a>\n".formatted(c.slug(), c.id(), c.name(), logo(c));
		}
		return page + "</fieldset>\n</body></html>";
	}

	static String channelPage(Channel c, LocalDate day) {
		LocalDate today = LocalDate.now(INDIA);
		String page = "<html><head><title>" + c.name() + " Schedule</title></head><body>\n<h1>" + c.name() + "</h1>\n<div class=\"dateHdr\"><a href=\""
				+ dayUrl(c, today) + "\">Today</a></div>\n<div class=\"dateIndicator\">";
		for (int i = 0; i < 8; i++)
			page += "<a href=\"" + dayUrl(c, today.plusDays(i)) + "\" style=\"width:7.142857%;\"><b>"
					+ (i == 0 ? "Today" : i == 1 ? "Tomorrow" : date(today.plusDays(i), "EEE, d MMM")) + "</b></a>";
		page += "</div>\n<h2>" + date(day, "EEEE, d MMMM yyyy") + "</h2>\n";
		List<Airing> list = programme(c, day);
		if (list.isEmpty())
			return page + "<p>Awaiting schedule from channel</p>\n</body></html>";
		page += "<table>\n";
		for (Airing a : list)
			page += "<tr>" + from(a, "</sup></b></td>") + "<td class=\"resultThumb\"><a href=\"%s\"><img src=\"%s\"></a></td><td class=\"resultTitle\"><a href=\"%1$s\"><strong>%s</strong></a></td></tr>\n"
					.formatted(showUrl(a), thumb(a.show()), a.show());
		return page + "</table>\n<a href=\"" + dayUrl(c, day.plusDays(1)) + "\">Tomorrow's Full Schedule</a>\n</body></html>";
	}

	static String showPage(Channel c, LocalDate day, int minute) {
		Airing a = programme(c, day).stream().filter(s -> s.start().toLocalTime().toSecondOfDay() / 60 == minute).findFirst().orElseThrow();
		String[] s = shows.get(a.show());
		String page = "<html><head><title>%s on %s on %s</title></head><body>\n<h1>%1$s</h1>\n<img src=\"%s\">\n<table>\n".formatted(a.show(), date(day, "EEE dd, MMM"), c.name(), thumb(a.show()));
		// a show with no data line has an empty show type, its language, and its time where the synopsis would be
		for (String row : (s == null ? "Show Type=;Language=" + c.language() : "Show Type=" + s[2] + ";Language=" + c.language() + ";Genre=" + s[3] + ";" + s[4]).split(";"))
			page += "<tr><th>" + row.replace("=", ":</th><td>") + "</td></tr>\n";
		return page + "</table>\n" + (s == null ? "<p class=\"time\">" + a.start().format(TIME) + "</p>" : "<div class=\"synopsis\">" + s[6] + "</div>") + "\n</body></html>";
	}

	static String sitemap() {
		String page = "<html><head><title>Sitemap</title></head><body>\n<h1>Sitemap</h1>\n<p><a href=\"/channels.html\">All Channels</a></p>\n<h2>Shows by type</h2>\n<div class=\"tagCloud\">\n";
		for (String type : explore)
			page += "<a href=\"/search.html?type=" + type + "\">" + type + "</a>\n";
		return page + "</div>\n</body></html>";
	}

	/** Airings of a show type not over yet, this week, in one language (its code; empty for all), ten a page; today's dated "Today". */
	static String searchPage(String type, String language, int page) {
		ZonedDateTime now = ZonedDateTime.now(INDIA);
		List<Airing> found = new ArrayList<>();
		for (int d = 0; d < 8; d++)
			for (Channel c : channels) {
				List<Airing> list = programme(c, now.toLocalDate().plusDays(d));
				for (int i = 0; i < list.size(); i++)
					if (shows.containsKey(list.get(i).show()) && shows.get(list.get(i).show())[2].equals(type) && (language.isEmpty() || c.language().equals(languages.get(language)))
							&& (i + 1 < list.size() ? list.get(i + 1).start() : now.toLocalDate().plusDays(d + 1).atStartOfDay(INDIA)).isAfter(now))
						found.add(list.get(i));
			}
		found.sort(Comparator.comparing(Airing::start));
		String html = "<html><head><title>" + type + " on TV</title></head><body>\n";
		if (found.size() <= page * 10)
			return html + "<p>No results found for your search query</p>\n</body></html>";
		html += "<table>\n";
		for (Airing a : found.subList(page * 10, Math.min(found.size(), page * 10 + 10))) {
			String[] s = shows.get(a.show());
			String cast = Arrays.stream(s[4].split(";")).filter(r -> r.startsWith("Cast=")).map(r -> "<div class=\"cast\"><b>Cast:</b> " + r.substring(5) + "</div>").findFirst().orElse("");
			html += "<tr>" + from(a, "</b> <span class=\"date\">%s</span> <a class=\"channelLink\" href=\"/channel/%s/%s/\" target=\"_self\"><img class=\"channelLogo\" src=\"%s\" alt=\"%s\"></a></td>\n"
					.formatted(a.start().toLocalDate().equals(now.toLocalDate()) ? "Today" : date(a.start(), "EEE, d MMM"), a.channel().slug(), a.channel().id(), logo(a.channel()), a.channel().name()))
					+ "<td class=\"resultTitle\"><a class=\"thumb\" href=\"%s\"><img src=\"%s\"></a> <a href=\"%1$s\"><strong>%s</strong></a> <b class=\"lang\">%s</b>\n<div class=\"synopsis\">%s <a href=\"%1$s\">more</a></div>%s</td></tr>\n"
							.formatted(showUrl(a), thumb(a.show()), a.show(), a.channel().language(), s[6], cast);
		}
		return html + "</table>\n</body></html>";
	}

	/** Pictures of the shows whose name's words all occur in the query, paged by start and rsz. */
	static String imageSearch(String query, int start, int size) {
		List<String> words = Arrays.asList(query.toLowerCase(Locale.ROOT).split("[^a-z0-9]+"));
		List<String> results = new ArrayList<>();
		for (String[] s : shows.values())
			if (words.containsAll(Arrays.asList(s[1].toLowerCase(Locale.ROOT).split("[^a-z0-9]+"))) && !s[5].isEmpty()) {
				String[] pictures = s[5].split(" ");
				for (int i = 0; i < pictures.length; i++)
					results.add("{\"url\":\"" + HOST + "/pictures/" + slug(s[1]) + "-" + (i + 1) + "-" + pictures[i] + ".jpg\",\"width\":" + pictures[i].split("x")[0]
							+ ",\"height\":" + pictures[i].split("x")[1] + "}");
			}
		return "{\"responseData\":{\"results\":[" + String.join(",", results.subList(Math.min(start, results.size()), Math.min(start + size, results.size()))) + "]}}";
	}

	/** A plain image of one colour, which the name picks. */
	static byte[] image(String format, String name, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f));
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, format, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
