/*
 * Stand-in for the light and curtain controller, a device that is not rebuilt here. It lets the
 * app's code run on one machine: it listens on TCP 8000 for the 9-character commands of Main,
 * Scene and Setup, and on UDP 988 for WiFiSetup's AT commands, whose network settings it keeps in
 * memory. It drives no light or curtain.
 *
 * Start: java stubs/controller/ControllerStandIn.java [local address, 127.0.0.1 by default]
 * The tests start it in their own JVM as their peer.
 */
package controller;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControllerStandIn implements AutoCloseable {
	public static final int TCP_PORT = 8000;
	public static final int UDP_PORT = 988;
	public static final String CLOSED = "-- connection closed";
	private static final String HEADER = "123456AT+";

	/** Each TCP command in the order received, with CLOSED after each connection. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** The body of each UDP datagram in the order received. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private final ServerSocket server;
	private final DatagramSocket udp;

	private String ssid = "";
	private String encryption = "0";
	private String key = "0,0,\"\"";
	private String[] address = {"0", "", "", "", ""};

	public ControllerStandIn(String host) throws IOException {
		InetAddress local = InetAddress.getByName(host);
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(local, TCP_PORT));
		udp = new DatagramSocket(null);
		udp.setReuseAddress(true);
		udp.bind(new InetSocketAddress(local, UDP_PORT));
		start(this::serveTcp);
		start(this::serveUdp);
	}

	public static void main(String[] args) throws Exception {
		ControllerStandIn controller = new ControllerStandIn(args.length > 0 ? args[0] : "127.0.0.1");
		System.out.println("Controller stand-in on " + controller.server.getInetAddress().getHostAddress()
				+ ": TCP " + TCP_PORT + ", UDP " + UDP_PORT);
		Thread.currentThread().join();
	}

	@Override
	public void close() throws IOException {
		server.close();
		udp.close();
	}

	private static void start(Runnable loop) {
		Thread thread = new Thread(loop);
		thread.setDaemon(true);
		thread.start();
	}

	private void log(List<String> list, String line) {
		System.out.println(line);
		list.add(line);
	}

	/** Connections one after another; each read may hold part of a command or several. */
	private void serveTcp() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				StringBuilder pending = new StringBuilder();
				byte[] buffer = new byte[256];
				int count;
				while ((count = in.read(buffer)) > 0) {
					pending.append(new String(buffer, 0, count, StandardCharsets.US_ASCII));
					while (pending.length() > 0 && pending.charAt(0) != '@') pending.deleteCharAt(0);
					while (pending.length() >= 9) {
						log(received, pending.substring(0, 9));
						pending.delete(0, 9);
					}
				}
				log(received, CLOSED);
			} catch (IOException e) {
				if (!server.isClosed()) System.out.println("TCP error: " + e);
			}
		}
	}

	private void serveUdp() {
		byte[] buffer = new byte[512];
		while (!udp.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				udp.receive(packet);
				String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
				String answer;
				if (text.startsWith(HEADER) && text.endsWith("\r")) {
					String body = text.substring(HEADER.length(), text.length() - 1);
					requests.add(body);
					answer = answer(body);
				} else {
					answer = "+ERR=-1";
				}
				System.out.println("UDP " + text.trim() + " -> " + answer);
				byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
				udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
			} catch (IOException e) {
				if (!udp.isClosed()) System.out.println("UDP error: " + e);
			}
		}
	}

	private synchronized String answer(String body) {
		switch (body) {
		case "NIP=?":
			return "+OK=" + address[0] + ",\"" + String.join("\",\"", List.of(address).subList(1, 5)) + "\"";
		case "SSID=?":
			return "+OK=\"" + ssid + "\"";
		case "ENCRY=?":
			return "+OK=" + encryption;
		case "KEY=?":
			return "+OK=" + key;
		case "PMTF":
		case "Z":
			return "+OK";
		}
		int equals = body.indexOf('=');
		String value = equals < 0 ? "" : body.substring(equals + 1);
		switch (equals < 0 ? body : body.substring(0, equals)) {
		case "SSID":
			ssid = value;
			return "+OK";
		case "WPRT":
			return "+OK";
		case "ENCRY":
			encryption = value;
			return "+OK";
		case "KEY":
			key = value;
			return "+OK";
		case "NIP":
			String[] parts = value.split(",", -1);
			if (parts.length != 5) return "+ERR=-2";
			address = parts;
			return "+OK";
		default:
			return "+ERR=-2";
		}
	}
}
