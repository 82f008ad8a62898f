/*
 * Interprets an fsType embedding-permission value: installable embedding is the value 0, and each
 * other query tests one bit. The no-argument constructor stores 0 but marks the value absent, so
 * it is not reported as installable.
 */
package com.aspose.font;

public class LicenseFlags
{
	private int fsType;
	private final boolean fsTypeAbsent;

	LicenseFlags(int fsType)
	{
		this.fsType = fsType;
		this.fsTypeAbsent = false;
	}

	LicenseFlags()
	{
		this.fsType = 0;
		this.fsTypeAbsent = true;
	}

	public int getFSType()
	{
		return fsType;
	}

	public boolean isInstallableEmbedding()
	{
		// Installable means no bits set, so this is an equality test; the absence check keeps a
		// missing fsType from passing it.
		return fsType == FSTypeNames.INSTALLABLE_EMBEDDING && !fsTypeAbsent;
	}
	/**
	 * Bit queries need no absence check: an absent value is 0, so every mask test is false.
	 */
	public boolean isRestrictedLicenseEmbedding() { return (fsType & FSTypeNames.RESTRICTED_LICENSE_EMBEDDING) != 0; }
	public boolean isPreviewAndPrintEmbedding() { return (fsType & FSTypeNames.PREVIEW_AND_PRINT_EMBEDDING) != 0; }
	public boolean isEditableEmbedding() { return (fsType & FSTypeNames.EDITABLE_EMBEDDING) != 0; }
	public boolean isNoSubsettingEmbedding() { return (fsType & FSTypeNames.NO_SUBSETTING_EMBEDDING) != 0; }
	public boolean isBitmapOnlyEmbedding() { return (fsType & FSTypeNames.BITMAP_ONLY_EMBEDDING) != 0; }
	public boolean isReservedType() { return (fsType & 1) != 0; }

	public boolean isFSTypeAbsent() { return this.fsTypeAbsent; }

	@com.aspose.font.internal.system.Flags
	static final class FSTypeNames extends com.aspose.font.internal.system.EnumBase {
		private FSTypeNames()
		{
		}

		static
		{
			// Registers the same names and values as the int constants below, e.g.
			// NoSubsettingEmbedding 256 is 0x0100.
			com.aspose.font.internal.system.EnumBase.register(new com.aspose.font.internal.system.EnumBase.Descriptor(FSTypeNames.class, Integer.class) {{
				add("InstallableEmbedding", 0L);
				add("RestrictedLicenseEmbedding", 2L);
				add("PreviewAndPrintEmbedding", 4L);
				add("EditableEmbedding", 8L);
				add("NoSubsettingEmbedding", 256L);
				add("BitmapOnlyEmbedding", 512L);
			}});
		}
		public static final int INSTALLABLE_EMBEDDING = 0x0000;
		public static final int RESTRICTED_LICENSE_EMBEDDING = 0x0002;
		public static final int PREVIEW_AND_PRINT_EMBEDDING = 0x0004;
		public static final int EDITABLE_EMBEDDING = 0x0008;
		public static final int NO_SUBSETTING_EMBEDDING = 0x0100;
		public static final int BITMAP_ONLY_EMBEDDING = 0x0200;
	}
}
