/*
 * Checks that FileUtil.writeString2File creates the missing parent folders, writes the text and
 * returns the path. It returns null when the folders cannot be made, and also when the content is
 * null.
 */
package com.evlalia.library.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesIntoNewFoldersAndGivesNullWhenItCannot() throws Exception {
        // Neither "logs" nor "2024" exists yet, so both folders must be created before the write.
        String path = tmp.getRoot() + "/logs/2024/crash.txt";
        assertEquals(path, new FileUtil().writeString2File("crash log", path));
        assertEquals("crash log", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));

        File plainFile = tmp.newFile("taken.txt");
        // The parent is a plain file, so no folders can be made under it and the result is null.
        assertNull(new FileUtil().writeString2File("x", plainFile + "/under/a/file.txt"));
        // the file opens but nothing is written
        assertNull(new FileUtil().writeString2File(null, tmp.getRoot() + "/empty.txt"));
    }
}
