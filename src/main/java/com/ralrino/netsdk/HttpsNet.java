/*
 * Implements libGDX's Net by forwarding HTTP requests and cancels to a private NetJavaImpl.
 * Sockets are built from libGDX's Java socket classes, and opening a URI is handed to the global
 * Gdx.net.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaImpl;
import com.badlogic.gdx.net.NetJavaServerSocketImpl;
import com.badlogic.gdx.net.NetJavaSocketImpl;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;

/**
 * 网络接口
 * RalriNoNetInstance sends every request through this Net. The work is handed on to libGDX's
 * own Java implementation, as Gdx.net does on the desktop.
 */
public class HttpsNet implements Net {

	private NetJavaImpl netJavaImpl = new NetJavaImpl();

	@Override
	public void sendHttpRequest(HttpRequest httpRequest, HttpResponseListener httpResponseListener) {
		netJavaImpl.sendHttpRequest(httpRequest, httpResponseListener);
	}

	@Override
	public void cancelHttpRequest(HttpRequest httpRequest) {
		// A cancel reaches only requests that were sent through this instance's own NetJavaImpl.
		netJavaImpl.cancelHttpRequest(httpRequest);
	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, String hostname, int port, ServerSocketHints hints) {
		// Each call opens a new socket, which the caller owns and must dispose.
		return new NetJavaServerSocketImpl(protocol, hostname, port, hints);
	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, int port, ServerSocketHints hints) {
		return new NetJavaServerSocketImpl(protocol, port, hints);
	}

	@Override
	public Socket newClientSocket(Protocol protocol, String host, int port, SocketHints hints) {
		return new NetJavaSocketImpl(protocol, host, port, hints);
	}

	@Override
	public boolean openURI(String URI) {
		// Needs a running application, since the backend is what sets Gdx.net.
		return Gdx.net.openURI(URI);
	}
}
