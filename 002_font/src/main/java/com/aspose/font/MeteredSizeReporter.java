/*
 * Reports usage to the Metered instance, either as a size in megabytes or as a count of one.
 */
package com.aspose.font;

import com.aspose.font.internal.licensing.Metered;
import com.aspose.font.internal.logging.LoggerFactory;
import com.aspose.font.internal.system.MessageFormatter;
import java.util.logging.Level;
import java.util.logging.Logger;

class MeteredSizeReporter {
    private static final Logger logger = LoggerFactory.getLogger(MeteredSizeReporter.class.getName());

    static void reportSize(long bytes) {
        // A zero size is not reported. Any other size is passed as bytes / 1048576, so 3145728
        // bytes add 3.0. A RuntimeException is logged at INFO and not rethrown.
        if (bytes == 0) {
            return;
        }
        try {
            Metered.getInstance().addSize(bytes / 1048576.0);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur, something is wrong.", e);
            logger.log(Level.INFO,
                       MessageFormatter.concat(new String[]{"Unable to count metered size ", e.getMessage()}));
        }
    }

    /**
     * The first 20 units make one block, and each further full 20 adds another. For example, 45
     * gives (25 / 20) + 1 = 2, and any size up to 20 gives 1.
     */
    static int calculateBlocks(double size) {
        double num = size - 20.0;
        if (num < 0.0) {
            num = 0.0;
        }
        int num2 = (int) (num / 20.0) + 1;
        return num2;
    }

    static void reportOne() {
        Metered.getInstance().addCount(1L);
    }
}
