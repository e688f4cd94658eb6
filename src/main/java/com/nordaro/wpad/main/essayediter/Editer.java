/*
 * Holds one editor block: a type tag from Adapter's constants, Content holding typed text or an
 * uploaded image's URL, and localPath for the picked file shown before upload.
 */
package com.nordaro.wpad.main.essayediter;

public class Editer {

  private String type;
  private String Content;
  private String localPath;

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public Editer(String type) {
    this.type = type;
  }

  public String getContent() {
    return Content;
  }

  public void setContent(String content) {
    Content = content;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
