package com.elvonor.android.driver;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.rules.ExternalResource;

import server.RestServer;

/**
 * The REST server stand-in (stubs/server) for a test: {@code @Rule public ServerRule server = new
 * ServerRule();} starts it on a free port of 127.0.0.1 with the data files of stubs/server and a
 * fresh inbox folder, and stops it after the test. {@link #qrCode()} is the QR code that
 * initialises the device with it; {@link #inbox(String)} the folder where it keeps what the app
 * posted to vorgang, createGestell or foto.
 */
public class ServerRule extends ExternalResource {

   private RestServer server;
   private File inbox;

   @Override
   protected void before() throws Throwable {
      inbox = Files.createTempDirectory("server-inbox").toFile();
      // Port 0 lets the system pick a free port, so parallel runs do not clash. The real port is
      // read through url() and qrCode().
      server = new RestServer("127.0.0.1", 0, new File("stubs/server"), inbox, "init");
      server.start();
   }

   @Override
   protected void after() {
      server.stop();
      try {
         // Reverse order deletes files before their folders, because File.delete fails on a folder
         // that is not empty. Cleanup errors are ignored so they never fail a test.
         Files.walk(inbox.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      } catch (Exception ignored) {
      }
   }

   /** http://127.0.0.1:PORT/ */
   public String url() {
      return server.url();
   }

   /** {"jwt":"init","url":"http://127.0.0.1:PORT/"} */
   public String qrCode() {
      return server.qrCode();
   }

   /** A token the server accepts, as initdevice hands one out. */
   public String issueToken() {
      return server.issueToken();
   }

   /** The files the server kept for one call (vorgang, createGestell, foto), oldest first. */
   public File[] inbox(String call) {
      File[] files = new File(inbox, call).listFiles();
      // listFiles gives null when the call's folder does not exist yet, i.e. nothing was posted;
      // the empty array keeps length checks working.
      if (files == null) {
         return new File[0];
      }
      // This sorts by file name, so "oldest first" rests on the names the server gives its files.
      Arrays.sort(files);
      return files;
   }
}
