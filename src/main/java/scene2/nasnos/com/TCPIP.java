/*
 * Wraps one client TCP socket for sending byte buffers: connect opens it, sendData or
 * sendDataWithWait write to it, and close releases it. Each of these connect and send calls runs
 * the socket work on a new thread and joins it, so the caller still blocks until the work ends.
 * Inputs and results cross between the threads through fields such as mIP, mBufSend, mRetConnect
 * and mRetSend.
 */
package scene2.nasnos.com;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class TCPIP {
	public Socket socket;
	private OutputStream out;

	private byte[] mBufSend;

	private byte[] mRetRecv;

	private String mIP;

	private int mPort;

	private int mSizeRecv;

	private boolean mRetConnect;
	private boolean mRetSend;

	private boolean connectStart(String IP, int Port) {
		Log.v("TCPIP Connect", "Connect Start");
		boolean ret = false;
		InetAddress serverAddr;
		SocketAddress sockaddr;

		try {
			// The target comes from mIP and mPort, which connect sets before starting the thread;
			// a host name is resolved here as well as a literal address.
			serverAddr = InetAddress.getByName(mIP);

			sockaddr = new InetSocketAddress(serverAddr, mPort);

			socket = new Socket();

			int timeoutConnection = 5000;

			// The connect step blocks for at most 5000 ms; a timeout or a refused connection
			// raises an IOException, and the method returns false.
			socket.connect(sockaddr, timeoutConnection);

			if (socket.isConnected()) {
				if (socket != null) {
					// out is assigned only here, so send returns false until a connect has
					// succeeded.
					out = socket.getOutputStream();
					Log.v("TCPIP Connect", "Connect Success");
					ret = true;
				} else {
					Log.v("TCPIP Connect", "Connect Fail");
					close();
				}
			} else {
				Log.v("TCPIP Connect", "Connect Fail");
				close();
			}
		} catch (UnknownHostException e) {

			System.out.println("Host not found: " + e.getMessage());
			ret = false;
		} catch (IOException ioe) {
			System.out.println("I/O Error " + ioe.getMessage());
			ret = false;
		} catch (Exception e) {
			Log.v("connect", e.toString());
			ret = false;
		}
		return ret;
	}

	public boolean connect(String IP, int Port) {
		mIP = IP;
		mPort = Port;

		Thread thread = new Thread() {

			@Override
			public void run() {
				mRetConnect = connectStart(mIP, mPort);
			}
		};
		thread.start();

		try {
			// join makes the worker's write to mRetConnect visible to this thread; if this thread
			// is interrupted, the result is false while the worker may still be connecting.
			thread.join();
		} catch (InterruptedException e) {
			mRetConnect = false;
		}
		return mRetConnect;
	}

	/**
	 * Any exception here is logged and swallowed, including a null socket after an earlier
	 * close. With no stream yet, as after a first failed connect, only the socket is closed.
	 */
	public void close() {
		try {
			Log.v("TCPIP Close", "Close Output");
			if (out != null) out.close();

			Log.v("TCPIP Close", "Socket Close");
			socket.close();
			socket = null;

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("TCPIP Close Error:", "Socket Close Error");
		}
	}

	public boolean sendDataWithWait(byte[] Buf) {
		mBufSend = Buf;
		Thread thread = new Thread() {

			@Override
			public void run() {
				mRetSend = send(mBufSend);
			}
		};
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Log.d("TCPIP Send", e.toString());
		}

		// A further 300 ms pause through sleep below is the only difference from sendData.
		sleep(300);

		return mRetSend;

	}

	public boolean sendData(byte[] Buf) {
		mBufSend = Buf;
		Thread thread = new Thread() {

			@Override
			public void run() {
				mRetSend = send(mBufSend);
			}
		};
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Log.d("TCPIP Send", e.toString());
		}

		return mRetSend;

	}

	private boolean send(byte[] Buf) {
		boolean ret = true;
		try {
			// A null out (never connected) or a closed stream throws here, and the send is
			// reported as false.
			out.write(Buf, 0, Buf.length);
			out.flush();

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("TCPIP Send Error", e.toString());
			Log.d("TCPIP Send", "Error!!!!!");
			ret = false;
		}
		if (ret)
			Log.d("TCPIP Send", "End");
		return ret;
	}

	public byte[] encodeString(String str) {
		byte[] buf = null;
		try {
			// Every Java platform must support UTF-8, so the null result is not reached in
			// practice; a null str throws NullPointerException.
			buf = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return buf;
	}

	public synchronized void sleep(long msec) {
		try {
			// Waits on this object's monitor, which the synchronized method holds; an interrupt
			// ends the wait early and is ignored.
			wait(msec);
		} catch (InterruptedException e) {

		}
	}

}
