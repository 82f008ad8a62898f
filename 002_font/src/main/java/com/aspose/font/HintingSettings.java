package com.aspose.font;

/// <summary>
/// Configuration options controlling glyph hinting behavior, snapping, and sampling.
/// </summary>
class HintingSettings {

    /// <summary>
    /// The shared <see cref="HintingSettings" /> instance.
    /// </summary>
    private static HintingSettings instance = new HintingSettings();

    /// <summary>
    /// Small offset applied when snapping stem edges to the pixel grid.
    /// </summary>
    private double sampleStep;

    /// <summary>
    /// The pixel snap value.
    /// </summary>
    private double pixelSnap;

    /// <summary>
    /// The minimum stem value.
    /// </summary>
    private double minStem;

    /// <summary>
    /// The maximum stem value, also used as tolerance when comparing coordinates.
    /// </summary>
    private double maxStem;

    /// <summary>
    /// Gets or sets a value indicating whether hinting should be used or not.
    /// </summary>
    private boolean useHinting = true;

    /// <summary>
    /// Gets or sets a value indicating whether stems should be snapped or not.
    /// </summary>
    private boolean snapStems = true;

    /// <summary>
    /// Gets or sets a value indicating whether stem lengths should be aligned to whole pixels or not.
    /// </summary>
    private boolean alignGrid;

    /// <summary>
    /// Gets or sets a value indicating whether the outline should be traced into the pixel grid or not.
    /// </summary>
    private boolean snapHints;

    /// <summary>
    /// Gets or sets a value indicating whether edges should be inverted or not.
    /// </summary>
    private boolean invertEdges;

    /// <summary>
    /// Gets or sets the step used when sampling lines.
    /// </summary>
    private double stepSize;

    /// <summary>
    /// Gets or sets the number of curve samples.
    /// </summary>
    private double curveSamples;

    /// <summary>
    /// Gets the instance.
    /// </summary>
    /// <returns>The instance of the <see cref="HintingSettings"/> class.</returns>
    public static HintingSettings getInstance() {
        // This is one process-wide instance with no synchronization. Any setter changes behavior
        // for every GlyphHinter, including one partway through rasterize.
        return instance;
    }

    /// <summary>
    /// Prevents a default instance of the <see cref="HintingSettings"/> class from
    /// being created.
    /// </summary>
    private HintingSettings() {
        // 0.01 is the offset hintStems adds when snapping a stem edge, read through
        // getSampleStepValue. It is not the line sampling step.
        this.sampleStep = 0.01;
        this.pixelSnap = 10.0;
        this.minStem = 2.0;
        // maxStem has three roles: the tolerance for matching y in alignStem, the tolerance for
        // comparing stem distances there, and the amount trimmed from a grid-aligned stem length.
        this.maxStem = 5.0;
        // useHinting and snapStems start true from their initializers, and alignGrid and snapHints
        // are turned on here, so a fresh instance hints, snaps and traces.
        this.alignGrid = true;
        this.snapHints = true;
        this.invertEdges = false;
        // Line sampling step in font units, read through getSampleStep. It must stay positive or
        // scanLine never terminates.
        this.stepSize = 1.0;
        // Stored as a double but truncated to int by sampleCurve. It must be 3 or more for a curve
        // to plot any pixel.
        this.curveSamples = 100.0;
    }

    /// <summary>
    /// Gets the sample step.
    /// </summary>
    /// <returns>step used when sampling along a line.</returns>
    public double getSampleStep() {
        // Returns stepSize, which is set by setStepSize. sampleStep is read through
        // getSampleStepValue instead.
        return this.stepSize;
    }

    /// <summary>
    /// Sets the sample step.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setStepSize(double value) {
        this.stepSize = value;
    }

    /// <summary>
    /// Gets curve samples.
    /// </summary>
    /// <returns>number of times to sample along a curve.</returns>
    public double getCurveSamples() {
        return this.curveSamples;
    }

    /// <summary>
    /// Sets curve samples.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setCurveSamples(double value) {
        this.curveSamples = value;
    }

    /// <summary>
    /// Gets the sample step value.
    /// </summary>
    /// <returns>offset applied when snapping stem edges.</returns>
    public double getSampleStepValue() {
        return this.sampleStep;
    }

    /// <summary>
    /// Sets the sample step value.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setSampleStepValue(double value) {
        this.sampleStep = value;
    }

    /// <summary>
    /// Gets the clamp offset: how far inside a stem window a clamped value is put. It is the
    /// same small offset that stem edges are snapped with.
    /// </summary>
    /// <returns>the clamp offset.</returns>
    public double getClampOffset() {
        return this.sampleStep;
    }

    /// <summary>
    /// Gets the pixel snap.
    /// </summary>
    /// <returns>the pixel snap value.</returns>
    public double getPixelSnap() {
        return this.pixelSnap;
    }

    /// <summary>
    /// Sets the pixel snap.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setPixelSnap(double value) {
        this.pixelSnap = value;
    }

    /// <summary>
    /// Gets the minimum stem value.
    /// </summary>
    /// <returns>the minimum stem value.</returns>
    public double getMinStem() {
        return this.minStem;
    }

    /// <summary>
    /// Sets the minimum stem.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setMinStem(double value) {
        this.minStem = value;
    }

    /// <summary>
    /// Gets the maximum stem value.
    /// </summary>
    /// <returns>the maximum stem value.</returns>
    public double getMaxStem() {
        return this.maxStem;
    }

    /// <summary>
    /// Sets the maximum stem.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setMaxStem(double value) {
        this.maxStem = value;
    }

    /// <summary>
    /// Gets a value indicating whether hinting should be used or not.
    /// </summary>
    /// <returns>Value indicating hinting should be used or not.</returns>
    public boolean getUseHinting() {
        return this.useHinting;
    }

    /// <summary>
    /// Sets a value indicating whether hinting should be used or not.
    /// </summary>
    /// <param name="value">Value indicating hinting should be used or not.</param>
    public void setUseHinting(boolean value) {
        this.useHinting = value;
    }

    /// <summary>
    /// Gets a value indicating whether stems should be snapped or not.
    /// </summary>
    /// <value><c>true</c> if stems should be snapped else, <c>false</c>.</value>
    public boolean getSnapStems() {
        return this.snapStems;
    }

    /// <summary>
    /// Sets a value indicating whether stems should be snapped or not.
    /// </summary>
    /// <param name="value"><c>true</c> if stems should be snapped or not, <c>false</c> otherwise.</param>
    public void setSnapStems(boolean value) {
        this.snapStems = value;
    }

    /// <summary>
    /// Gets a value indicating whether stem lengths should be aligned to whole pixels or not.
    /// </summary>
    /// <value><c>true</c> if stem lengths should be aligned to the grid, <c>false</c> otherwise.</value>
    public boolean getAlignGrid() {
        return this.alignGrid;
    }

    /// <summary>
    /// Sets a value indicating whether stem lengths should be aligned to whole pixels or not.
    /// </summary>
    /// <param name="value"><c>true</c> if aligned to grid, <c>false</c> otherwise.</param>
    public void setAlignGrid(boolean value) {
        this.alignGrid = value;
    }

    /// <summary>
    /// Gets a value indicating whether the outline should be traced into the pixel grid or not.
    /// </summary>
    /// <value><c>true</c> if the outline should be traced, <c>false</c> otherwise.</value>
    public boolean getSnapHints() {
        return this.snapHints;
    }

    /// <summary>
    /// Sets a value indicating whether the outline should be traced into the pixel grid or not.
    /// </summary>
    /// <param name="value"><c>true</c> if traced, <c>false</c> otherwise.</param>
    public void setSnapHints(boolean value) {
        this.snapHints = value;
    }

    /// <summary>
    /// Gets a value indicating whether edges should be inverted or not.
    /// </summary>
    /// <value><c>true</c> if edges should be inverted, <c>false</c> otherwise.</value>
    public boolean getInvertEdges() {
        return this.invertEdges;
    }

    /// <summary>
    /// Sets a value indicating whether edges should be inverted or not.
    /// </summary>
    /// <param name="value"><c>true</c> if edges should be inverted, <c>false</c> otherwise.</param>
    public void setInvertEdges(boolean value) {
        this.invertEdges = value;
    }
}
