/*
 * Receives a File through one method, so it can be given as a lambda.
 */
package unnamed;

import java.io.File;

public interface FileConsumer {
    void accept(File file);
}
