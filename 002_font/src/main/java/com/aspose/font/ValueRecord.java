/*
 * Reads one positioning value record. The record holds up to four signed 16-bit placement and
 * advance adjustments and up to four device-table offsets, and each field is present only when its
 * bit is set in the value format. read seeks to the record's offset and reads the present fields
 * in flag order. It then reads a DeviceTable through readTable for each nonzero device offset,
 * positioned at baseOffset plus that offset. When restorePosition is set, the stream is returned
 * to the end of the record afterwards.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.Flags;

/// <summary>
/// <para>
/// The ValueRecord table defines positioning data
/// </para>
/// </summary>
class ValueRecord extends ReferenceResolver {
  /**
   * Bit flags for the value format, registered by name with EnumBase. The 0x80 flag does not fit a
   * signed byte, so the cast stores it as -128.
   */
  @Flags
  static final class ValueFormat extends EnumBase {
    public static final byte xPlacementFlag = 0x0001;
    public static final byte yPlacementFlag = 0x0002;
    public static final byte xAdvanceFlag = 0x0004;
    public static final byte yAdvanceFlag = 0x0008;
    public static final byte xPlaDeviceFlag = 0x0010;
    public static final byte yPlaDeviceFlag = 0x0020;
    public static final byte xAdvDeviceFlag = 0x0040;
    public static final byte yAdvDeviceFlag = (byte)0x0080;

    static {
      register(new Descriptor(ValueFormat.class, Byte.class) {
        {
          addValue("XPlacement", (long) ValueFormat.xPlacementFlag);
          addValue("YPlacement", (long) ValueFormat.yPlacementFlag);
          addValue("XAdvance", (long) ValueFormat.xAdvanceFlag);
          addValue("YAdvance", (long) ValueFormat.yAdvanceFlag);
          addValue("XPlaDevice", (long) ValueFormat.xPlaDeviceFlag);
          addValue("YPlaDevice", (long) ValueFormat.yPlaDeviceFlag);
          addValue("XAdvDevice", (long) ValueFormat.xAdvDeviceFlag);
          addValue("YAdvDevice", (long) ValueFormat.yAdvDeviceFlag);
        }
      });
    }

    private ValueFormat() {
    }
  }

  private int xPlacement;
  private int yPlacement;
  private int xAdvance;
  private int yAdvance;
  private DeviceTable xPlaDevice;
  private DeviceTable yPlaDevice;
  private DeviceTable xAdvDevice;
  private DeviceTable yAdvDevice;
  /**
   * The field-presence flags checked by read; the constructor rejects a zero format, which would
   * read no fields.
   */
  private int valueFormat;
  /**
   * Device-table offsets in the record are relative to this position, not to the record itself.
   */
  private long baseOffset;
  /**
   * When true, read returns the stream to the end of the record after jumping to any device
   * tables.
   */
  private boolean restorePosition;

  ValueRecord(int valueFormat, long offset, long baseOffset, boolean restorePosition) {
    super(offset);
    xPlaDevice = null;
    yPlaDevice = null;
    xAdvDevice = null;
    yAdvDevice = null;
    // Rejected before any field is assigned, so no record ever exists with a zero format.
    if ( CastHelper.convertToInt((valueFormat), 8) == 0 )
      throw new ArgumentException("ValueFormat passed for ValueRecord table must not be 0");
    this.valueFormat = valueFormat;
    this.baseOffset = baseOffset;
    this.restorePosition = restorePosition;
  }

  public int getXPlacement() {
    return xPlacement;
  }

  public int getYPlacement() {
    return yPlacement;
  }

  public int getXAdvance() {
    return xAdvance;
  }

  public int getYAdvance() {
    return yAdvance;
  }

  /**
   * Null unless the matching flag was set and its offset was nonzero when read ran; the same holds
   * for the other three device getters.
   */
  public DeviceTable getXPlaDevice() {
    return xPlaDevice;
  }

  public DeviceTable getYPlaDevice() {
    return yPlaDevice;
  }

  public DeviceTable getXAdvDevice() {
    return xAdvDevice;
  }

  public DeviceTable getYAdvDevice() {
    return yAdvDevice;
  }

  public int getValueFormat() {
    return valueFormat;
  }

  /// <summary>
  /// Read values from table
  /// </summary>
  @Override
  void read(final BigEndianReader stream) {
    // A seek happens only when the stream is not already at the record's offset.
    if (stream.getPosition() != CastHelper.convertToLong(offset, 10))
      stream.seek(CastHelper.castToLong(offset, 10));

    // Fields are stored in flag-bit order, so these reads must stay in this sequence. A field
    // whose flag is clear stays 0. The four values are signed int16 (a kerning of -76 is stored
    // as 0xFFB4), so they are read signed.
    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.xPlacementFlag), 8)) != 0)
      xPlacement = stream.readInt16();

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.yPlacementFlag), 8)) != 0)
      yPlacement = stream.readInt16();

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.xAdvanceFlag), 8)) != 0)
      xAdvance = stream.readInt16();

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.yAdvanceFlag), 8)) != 0)
      yAdvance = stream.readInt16();

    // An offset of 0 means the device table is absent, so the field stays null.
    int xPlaDeviceOffset = 0;
    int yPlaDeviceOffset = 0;
    int xAdvDeviceOffset = 0;
    int yAdvDeviceOffset = 0;

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.xPlaDeviceFlag), 8)) != 0)
      xPlaDeviceOffset = CastHelper.castToInt(stream.readUShortChecked(), 8);

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.yPlaDeviceFlag), 8)) != 0)
      yPlaDeviceOffset = CastHelper.castToInt(stream.readUShortChecked(), 8);

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.xAdvDeviceFlag), 8)) != 0)
      xAdvDeviceOffset = CastHelper.castToInt(stream.readUShortChecked(), 8);

    if ((CastHelper.castToInt((valueFormat), 8) & CastHelper.castToInt(((int) ValueFormat.yAdvDeviceFlag), 8)) != 0)
      yAdvDeviceOffset = CastHelper.castToInt(stream.readUShortChecked(), 8);

    // Saves the position just past the last field read. It is 0 when restorePosition is false,
    // which disables the seek back at the end.
    long currentOffset = restorePosition ? stream.getPosition() : 0;

    // The offset is added to baseOffset, so a base of 100 and an offset of 24 place the table at
    // 124.
    if (xPlaDeviceOffset != 0)
      xPlaDevice = readTable(new DeviceTable(baseOffset + xPlaDeviceOffset), stream);


    if (yPlaDeviceOffset != 0)
      yPlaDevice = readTable(new DeviceTable(baseOffset + yPlaDeviceOffset), stream);


    if (xAdvDeviceOffset != 0)
      xAdvDevice = readTable(new DeviceTable(baseOffset + xAdvDeviceOffset), stream);


    if (yAdvDeviceOffset != 0)
      yAdvDevice = readTable(new DeviceTable(baseOffset + yAdvDeviceOffset), stream);

    // Device-table reads move the stream, so it is sought back to the saved end of the record.
    if (currentOffset != 0)
      stream.seek(currentOffset);
  }
}
