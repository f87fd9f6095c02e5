package com.ralrino.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the game's server, which is not rebuilt here: a small HTTP server on loopback
 * that serves the endpoints RalriNoNetInstance's callers use, with the reply shapes their parsers
 * read. It keeps the players, their nicknames and their best scores in memory and computes the
 * ranks from them.
 *
 * Start: java -cp target/classes:(classpath) com.ralrino.stubs.GameServerStub [port]
 * and point the game at it with -Dgamecenter.url=http://127.0.0.1:port/GameCenter
 */
public class GameServerStub
{
	static class Player
	{
		String device;
		String nickname;
		int best;
	}

	private final HttpServer server;
	private final List<Player> players = new ArrayList<Player>();
	private final Map<String, Player> sessions = new HashMap<String, Player>();
	private final String phone = System.getProperty("gamecenter.phone", "13000000000");

	public GameServerStub(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/GameCenter/", this::handle);
	}

	public int start()
	{
		server.start();
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/'));
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		Object reply;
		if(endpoint.equals("/fastloginregist"))
		{
			Player p = null;
			for(Player each : players)
			{
				if(each.device.equals(q.get("no")))
				{
					p = each;
				}
			}
			if(p == null)
			{
				p = new Player();
				p.device = q.get("no");
				players.add(p);
			}
			String token = UUID.randomUUID().toString();
			sessions.put(token, p);
			ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
			reply = code(3001, "login");
		}
		else
		{
			Player p = session(ex);
			if(p == null)
			{
				reply = code(1007, "not logged in");
			}
			else if(endpoint.equals("/gamephonequery"))
			{
				// The session goes on: the caller reads the cookie again before the phone.
				ex.getResponseHeaders().add("Set-Cookie", ex.getRequestHeaders().getFirst("Cookie"));
				reply = new JSONObject().put("phone", phone);
			}
			else if(endpoint.equals("/querynickname"))
			{
				reply = new JSONObject().put("nickname", p.nickname == null ? JSONObject.NULL : p.nickname);
			}
			else if(endpoint.equals("/modifynickname"))
			{
				reply = rename(p, q.get("nickname"));
			}
			else if(p.nickname == null)
			{
				reply = code(1015, "no nickname");
			}
			else if(endpoint.equals("/pkquery"))
			{
				List<Player> ranked = ranked();
				int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : ranked.size();
				JSONArray list = new JSONArray();
				for(int i = 0; i < ranked.size() && i < limit; i++)
				{
					list.put(row(ranked, ranked.get(i)));
				}
				reply = list;
			}
			else if(endpoint.equals("/pksend"))
			{
				int before = ranked().indexOf(p);
				p.best = Math.max(p.best, Integer.parseInt(q.get("pkvalue")));
				List<Player> ranked = ranked();
				int now = ranked.indexOf(p);
				// The rival is the player just above, or just below for the leader.
				Player other = ranked.get(now > 0 ? now - 1 : Math.min(1, ranked.size() - 1));
				reply = new JSONArray().put(row(ranked, p)).put(row(ranked, other).put("raise", Math.max(0, before - now)));
			}
			else
			{
				reply = code(1008, "unknown request");
			}
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try(OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	private JSONObject rename(Player p, String name)
	{
		for(Player each : players)
		{
			if(each != p && name.equals(each.nickname))
			{
				return code(3008, "nickname taken");
			}
		}
		p.nickname = name;
		return code(3007, "nickname set");
	}

	/** Named players, best score first; ties keep the order of registration. */
	private List<Player> ranked()
	{
		List<Player> ranked = new ArrayList<Player>();
		for(Player each : players)
		{
			if(each.nickname != null)
			{
				ranked.add(each);
			}
		}
		ranked.sort((a, b) -> b.best - a.best);
		return ranked;
	}

	private static JSONObject row(List<Player> ranked, Player p)
	{
		return new JSONObject().put("rank", ranked.indexOf(p) + 1).put("nickname", p.nickname).put("pkvalue", p.best);
	}

	private static JSONObject code(int no, String msg)
	{
		return new JSONObject().put("_no", no).put("_msg", msg);
	}

	private Player session(HttpExchange ex)
	{
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if(cookie == null)
		{
			return null;
		}
		for(String part : cookie.split(";"))
		{
			String[] kv = part.trim().split("=", 2);
			if(kv[0].equals("SESSION") && kv.length == 2)
			{
				return sessions.get(kv[1]);
			}
		}
		return null;
	}

	private static Map<String, String> query(String raw)
	{
		Map<String, String> q = new HashMap<String, String>();
		if(raw != null)
		{
			for(String pair : raw.split("&"))
			{
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	public static void main(String[] args) throws IOException
	{
		int port = new GameServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start();
		System.out.println("game server stand-in on http://127.0.0.1:" + port + "/GameCenter");
	}
}
