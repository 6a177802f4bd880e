/*
 * Describes an error as an int code plus three strings. The constructor fills only code and
 * displayableMessage, so description and message stay null until their setters run.
 */
package com.zalrorel.network;

public class ErrorData {
   private String description;
   private String displayableMessage;
   private int code;
   private String message;

   public ErrorData(int code, String displayableMessage){
      this.code=code;
      this.displayableMessage=displayableMessage;
   }

   public int getCode() {
      return code;
   }

   public String getDescription() {
      return description;
   }

   /**
    * getDisplayableMesage and setDisplayableMesage are the only accessors for displayableMessage,
    * so callers must use exactly these names.
    */
   public String getDisplayableMesage() {
      return displayableMessage;
   }

   public String getMessage() {
      return message;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setDisplayableMesage(String displayableMessage) {
      this.displayableMessage = displayableMessage;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
