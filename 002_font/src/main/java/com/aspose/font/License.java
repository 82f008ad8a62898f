/*
 * Applies a license from a file name or a stream: each path runs the runtime validator first and
 * then hands the input to LicenseLoader, while a static flag records whether licensing is active.
 * Its logger does not pass records to parent handlers.
 */
package com.aspose.font;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class License
{
	private static final Logger LOG = Logger.getLogger(License.class.getName());
	static
	{
		LOG.setUseParentHandlers(false);
	}
	private static boolean licensed = false;

	static boolean isLicensed()
	{
		return licensed;
	}

	static void setLicensed(boolean value)
	{
		licensed = value;
	}

	/**Sets the license of the component.*/
	public void setLicense(String licenseName) throws Exception {
		if (null == licenseName) { throw new NullPointerException("licenseName"); }
        LicenseRuntime.getInstance().getValidator().validate();
		// An empty name resets the license instead of loading one.
		if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(licenseName))
		{
            LicenseLoader.resetLicense();
			return;
		}

		String licenseFilename = licenseName;
		try
		{
			// On a path or argument error the exception is logged and the name is loaded
			// unchanged.
			licenseFilename = LicenseKeyParser.resolve(licenseName);
		}
		catch (com.aspose.font.internal.system.InvalidPathException x)
		{
			LOG.log(Level.INFO, "Exception occurred", x);
		}
		catch (com.aspose.font.internal.system.ArgumentException x)
		{
			LOG.log(Level.INFO, "Exception occurred", x);
		}
		new com.aspose.font.LicenseLoader().load(licenseFilename);
	}

	/**Sets the license of the component. Reads the license from the input stream.*/
	public void setLicense(InputStream stream) throws Exception
	{
		if (null == stream) { throw new NullPointerException("stream"); }
        LicenseRuntime.getInstance().getValidator().validate();
		new com.aspose.font.LicenseLoader().load(stream);
	}
}
