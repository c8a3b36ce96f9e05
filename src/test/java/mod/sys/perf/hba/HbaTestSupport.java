/*
 * Each test runs the module under an os.name of SunOS, against a fresh temporary copy of
 * stubs/hba-devices.properties that is named by the hba.devices system property. setDevice
 * rewrites the whole file, so a running module sees the change when it next reads it. CapturingHba
 * records each registered container in s_Containers, and LogCapture collects every log message
 * from the root logger. await blocks on LogCapture until enough matching messages arrive or ten
 * seconds pass. tearDownHba undoes each system property setting.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertTrue;

import com.tektools.datamodel.Container;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;

/**
 * Runs the module as the agent does, named as Solaris, on a copy of the sample
 * device file, and keeps the containers it registers and the lines it logs.
 */
public abstract class HbaTestSupport
{
	/**
	 * Static so that the static nested CapturingHba, which holds no test instance, can add to it.
	 * setUpHba clears it before each test.
	 */
	protected static List s_Containers = new ArrayList();

	/** The module, keeping the containers that it registers for the test. */
	public static class CapturingHba extends Hba
	{
		public CapturingHba() throws Exception
		{
		}

		public synchronized void registerContainer(Container container)
		{
			// The module's own registration runs first, then the container is kept for
			// container().
			super.registerContainer(container);
			s_Containers.add(container);
		}
	}

	/** The messages logged while the test runs. */
	protected static class LogCapture extends AppenderSkeleton
	{
		private List m_Messages = new ArrayList();

		protected synchronized void append(LoggingEvent event)
		{
			m_Messages.add(event.getRenderedMessage());
			// Wakes any thread waiting in await on this appender's monitor, so it can count again.
			notifyAll();
		}

		/**
		 * Matches by substring and skips null messages. The result is a new list, so callers can
		 * keep it while logging goes on.
		 */
		public synchronized List messages(String text)
		{
			List result = new ArrayList();
			for (Iterator it = m_Messages.iterator(); it.hasNext();)
			{
				String message = (String) it.next();
				if (message != null && message.indexOf(text) >= 0)
					result.add(message);
			}
			return result;
		}

		/**
		 * times is a total over the whole test, not a count of new messages. wait releases the
		 * monitor so append can run, and the loop checks again after every wake-up. It returns
		 * false once millis have passed.
		 */
		synchronized boolean await(String text, int times, long millis) throws InterruptedException
		{
			long end = System.currentTimeMillis() + millis;
			while (messages(text).size() < times)
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return false;
				wait(left);
			}
			return true;
		}

		public void close()
		{
		}

		/**
		 * Messages are taken already rendered, so no layout is needed.
		 */
		public boolean requiresLayout()
		{
			return false;
		}
	}

	protected String m_OsName;
	protected LogCapture m_Log = new LogCapture();
	private File m_Devices;
	private Properties m_DeviceProps = new Properties();

	@Before
	public void setUpHba() throws IOException
	{
		// Saved for tearDownHba and for HbaTest, which needs the platform's own name.
		m_OsName = System.getProperty("os.name");
		System.setProperty("os.name", "SunOS");
		InputStream in = new FileInputStream("stubs/hba-devices.properties");
		m_DeviceProps.load(in);
		in.close();
		m_Devices = File.createTempFile("hba-devices", ".properties");
		saveDevices();
		System.setProperty("hba.devices", m_Devices.getPath());
		s_Containers.clear();
		// A state from an earlier test would otherwise be compared against this test's first
		// reading.
		HbaPortStateMonitor.myPreviousPortState = null;
		new JHBAAPI().freeLibrary();
		Logger.getRootLogger().addAppender(m_Log);
	}

	@After
	public void tearDownHba()
	{
		Logger.getRootLogger().removeAppender(m_Log);
		System.setProperty("os.name", m_OsName);
		System.clearProperty("hba.devices");
		// These must be cleared, because ModuleSettings.getValue lets a system property override
		// the module's .properties resource in later tests.
		System.clearProperty("assetFrequencyInSecs");
		System.clearProperty("perfFrequencyInSecs");
		System.clearProperty("stateFrequencyInSecs");
		m_Devices.delete();
		new JHBAAPI().freeLibrary();
	}

	/** Changes a key of the device file that the module reads. */
	protected void setDevice(String key, String value) throws IOException
	{
		m_DeviceProps.setProperty(key, value);
		saveDevices();
	}

	private void saveDevices() throws IOException
	{
		OutputStream out = new FileOutputStream(m_Devices);
		// Properties.store writes every key again, with a timestamp comment line.
		m_DeviceProps.store(out, null);
		out.close();
	}

	/** Makes and starts the module with these frequencies in seconds. */
	protected Hba startHba(int assetFreq, int perfFreq, int stateFreq) throws Exception
	{
		// Set as system properties so that they win over the module's .properties resource.
		System.setProperty("assetFrequencyInSecs", String.valueOf(assetFreq));
		System.setProperty("perfFrequencyInSecs", String.valueOf(perfFreq));
		System.setProperty("stateFrequencyInSecs", String.valueOf(stateFreq));
		Hba hba = new CapturingHba();
		hba.startGenericParserModule();
		return hba;
	}

	protected void stopHba(Hba hba) throws Exception
	{
		hba.stopGenericParserModule();
	}

	/** Waits until the log shows a message with this text this many times. */
	protected void await(String text, int times) throws InterruptedException
	{
		// Fails the test with this message if the log has not shown the text that many times
		// within 10000 milliseconds.
		assertTrue("the log never showed " + times + " x " + text, m_Log.await(text, times, 10000));
	}

	/**
	 * Returns the first registered container of the class or a subclass, or null if there is none.
	 */
	protected Container container(Class containerClass)
	{
		for (Iterator it = s_Containers.iterator(); it.hasNext();)
		{
			Container container = (Container) it.next();
			if (containerClass.isInstance(container))
				return container;
		}
		return null;
	}
}
