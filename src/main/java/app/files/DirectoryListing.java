/*
 * Lists every entry of a directory by passing a DirectoryStream opened with the glob "*" to
 * o_2.E0.
 */
package app.files;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import t4.t1_2;

import t8.o_2;

public abstract class DirectoryListing extends a.a_2 {
    public static List listDirectory(Path path) throws IOException {
        DirectoryStream<Path> newDirectoryStream = Files.newDirectoryStream(path, "*");
        List list;
        try {
            list = o_2.E0(newDirectoryStream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                t1_2.h(newDirectoryStream, e);
            }
        }
        newDirectoryStream.close();
        return list;
    }

    protected DirectoryListing() {
        super(0);
    }
}
